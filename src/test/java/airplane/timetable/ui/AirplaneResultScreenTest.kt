package airplane.timetable.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import app.api.ApiDependencies
import app.api.ApiServiceHolder
import app.api.TouchAuthRequester
import app.cache.ApiCacheStore
import app.history.AirplaneBookmarkManager
import app.history.AirplaneHistoryStore
import app.history.ResourceStrings
import app.navigation.testNavController
import com.altezo.android.R
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.CodeDto
import com.altezo.android.model.SelectOptionData
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel_Factory
import com.altezo.android.viewmodel.CacheApiViewModel_Factory
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import io.realm.Realm
import javax.inject.Provider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import painter.PainterResources

/** The airplane timetable result: the search handed over by the search screen is loaded and its flights shown; reverse searches the way back. */
@RunWith(RobolectricTestRunner::class)
class AirplaneResultScreenTest : StandInServerTest() {
    @Test
    fun showsTheFlightsOfTheHandedOverSearchAndReversesIt() {
        val model = AirplaneTimeTableDetailModel_Factory(
            Provider { session }, Provider { ResourceStrings(context) }, Provider { ApiServiceHolder(apiStores()) },
            Provider { TouchAuthRequester(apiStores(), session) }, Provider { AirplaneBookmarkManager(context) },
            Provider { AirplaneHistoryStore(context) }
        ).get()
        val cache = CacheApiViewModel_Factory(
            Provider { ApiDependencies(apiStores(), session) }, Provider { ResourceStrings(context) }, Provider { session },
            Provider { ApiCacheStore(Realm.getDefaultInstance()) }
        ).get()
        val nav = testNavController("AirplaneTimetableSearch", "AirplaneTimetableDetailRoute")
        val tomorrow = System.currentTimeMillis() + 86_400_000L
        PainterResources.c(nav, AirplaneTimetableDataSave(tomorrow, AirportDTO(CodeDto("HND"), "Haneda"), AirportDTO(CodeDto("ITM"), "Itami"), SelectOptionData("all", "-1")))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AirplaneTimetableScreensKt.AirplaneResultScreen(nav, nav, SharedViewModel(), cache, model) }
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().any { it.startsWith("10:30 - ") } }
        assertTrue(host.texts().contains("Haneda → Itami"))
        assertTrue(host.texts().any { it.startsWith("10:30 - ") })

        assertTrue(host.click(context.getString(R.string.airplane_reverse_route)))
        waitFor { host.texts().contains("Itami → Haneda") && host.texts().any { it.contains(" - ") } }
        assertTrue(host.texts().contains("Itami → Haneda"))
    }
}
