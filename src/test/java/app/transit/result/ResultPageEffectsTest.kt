package app.transit.result

import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel_Factory
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The result page's route effect (J_2, as showTransitResultPage installs it) loads a route into the page model. */
@RunWith(RobolectricTestRunner::class)
class ResultPageEffectsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun pageModel() = TransitResultPageViewModel_Factory(
        Provider { TransitSettingsManager(context, null) },
        Provider { ResourceStrings(context) },
        Provider { UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context)) }
    ).get()

    private fun route(trainKey: String, vararg cellTypes: Int) =
        EKNorikaeRouteModel(ArrayList(cellTypes.map { EKNorikaeRouteCell(it) }), null).apply { setPreviousnextTrainKey(trainKey) }

    @Test
    fun aRouteIsLoadedOnlyWhenItsKeyOrTrainKeyChanges() = runBlocking {
        val page = pageModel()
        J_2(10L, page, route("k1", 1, 2), null).invoke(this)
        assertEquals(listOf(1, 2), page.cells.value.map { it.cellType })
        // The same search key and train key: the page keeps its cells.
        J_2(10L, page, route("k1", 3), null).invoke(this)
        assertEquals(listOf(1, 2), page.cells.value.map { it.cellType })
        // An earlier or later train of the same search, and a new search, each load their route.
        J_2(10L, page, route("k2", 3), null).invoke(this)
        assertEquals(listOf(3), page.cells.value.map { it.cellType })
        J_2(11L, page, route("k2", 4, 5), null).invoke(this)
        assertEquals(listOf(4, 5), page.cells.value.map { it.cellType })
    }
}
