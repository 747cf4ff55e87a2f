/*
 * Exercises the route result screen and two of its helpers using the app's dependency graph. One
 * test composes TransitResultContent with a two-route result and taps the second tab to check that
 * the tap sets indexRoute. Another calls handleBackPress directly with a showcase step, first to
 * see back held and then passed on to navigation. The last fills the route bookmark store to its
 * limit and checks that addBookmarkStation flags an error and leaves the store as it was. Each
 * test builds its own view model; the bookmark store is the only shared state, and the last test
 * clears it.
 */
package app.transit.result

import android.os.Looper
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.history.RouteBookMarkManager
import app.navigation.testNavController
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.EKMainActivity
import com.altezo.android.model.StationDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The route result screen: one tab per route of the result; a tab shows its route and becomes the route index. */
@RunWith(RobolectricTestRunner::class)
class TransitResultContentTest {
    /**
     * Advances the main looper's clock by 800 ms, so composition, taps and animations queued in
     * that window run before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))

    @Test
    fun showsATabPerRouteAndATapSelectsTheRoute() {
        val graph = (RuntimeEnvironment.getApplication() as MyApplication).generatedComponent() as DependencyGraph
        val module = ComponentModule(graph, ModuleParams(graph))
        val viewModel = module.transitResultViewModelProvider.get() as TransitResultViewModel
        // Two routes without cells give two tabs, labelled ルート1 and ルート2; each gets a date and an
        // empty train key.
        viewModel.mEKNorikaeModel.value = EKNorikaeModel(arrayListOf(EKNorikaeRouteModel(ArrayList(), null), EKNorikaeRouteModel(ArrayList(), null))
            .onEach { it.setTransitDate("20261214"); it.setPreviousnextTrainKey("") })
        viewModel.updatePage()
        val nav = testNavController("TransitResultRoute")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        activity.setContent {
            TransitResultContent(
                Modifier, nav, nav, 0, true, false, false, false, 0, 0L, viewModel,
                module.facilityNearPageViewModelProvider.get() as FacilityNearPageViewModel,
                module.sharedViewModelProvider.get() as SharedViewModel, Modifier,
                module.cacheApiViewModelProvider.get() as CacheApiViewModel
            )
        }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().containsAll(listOf("ルート1", "ルート2")))

        assertTrue(host.click("ルート2"))
        idle()
        // Route indices are zero-based, so the second tab sets index 1.
        assertEquals(1, viewModel.indexRoute)
    }

    @Test
    fun backIsSwallowedWhileTheShowcaseIsOpen() {
        val graph = (RuntimeEnvironment.getApplication() as MyApplication).generatedComponent() as DependencyGraph
        val viewModel = ComponentModule(graph, ModuleParams(graph)).transitResultViewModelProvider.get() as TransitResultViewModel
        val nav = testNavController("TransitSummary", "TransitResultRoute")
        nav.navigate("TransitResultRoute")

        // With the showcase step at 1, the back press is held and the result stays current.
        handleBackPress(viewModel, true, true, nav, mutableStateOf(1))
        assertEquals("TransitResultRoute", nav.currentBackStackEntry!!.destination.route)

        // With the step at -1, the same call pops back to the summary beneath.
        handleBackPress(viewModel, true, true, nav, mutableStateOf(-1))
        assertEquals("TransitSummary", nav.currentBackStackEntry!!.destination.route)
    }

    @Test
    fun aRouteBookmarkBeyondTheLimitIsRefusedAndNotKept() {
        val graph = (RuntimeEnvironment.getApplication() as MyApplication).generatedComponent() as DependencyGraph
        val viewModel = ComponentModule(graph, ModuleParams(graph)).transitResultViewModelProvider.get() as TransitResultViewModel
        val store = RouteBookMarkManager.getRouteHistoryStore(RuntimeEnvironment.getApplication())
        // Fills the store with exactly maxEntries bookmarks, each with its own first station code,
        // so the store is at its limit.
        store.entries = ArrayList((1..store.maxEntries).map { EKRouteBookMarkModel(hashMapOf(1 to StationDTO(code = "$it"), 2 to StationDTO(code = "22828"))) })
        // Ids before the add; comparing them afterwards shows nothing was replaced or appended.
        val saved = store.entries.map { it.uniqueId }
        viewModel.mEKNorikaeModel.value = EKNorikaeModel(stations = hashMapOf(1 to StationDTO(code = "22741"), 2 to StationDTO(code = "22828")))
        viewModel.addBookmarkStation(0, 0)
        assertTrue(viewModel.getShowErrorAddBookmark().value)
        assertEquals(saved, store.entries.map { it.uniqueId })
        // Empties the store so the full list does not carry over into other tests.
        store.entries.clear()
    }
}
