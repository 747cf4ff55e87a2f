package app.torvofen.fare

import android.os.Looper
import com.altezo.android.EKMainActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import api.ApiStores
import app.api.TouchAuthFallbackRequester
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.navigation.testNavController
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TorvofenTicketFareViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The fares of a Torvofen trip: the seat classes as columns, the chosen train's express and one-way fares. */
@RunWith(RobolectricTestRunner::class)
class TorvofenFareScreenTest : StandInServerTest() {
    private val graph get() = (context as MyApplication).generatedComponent() as DependencyGraph

    @Test
    fun showsTheChosenTrainsFaresBySeatClass() {
        val model = TorvofenTicketFareViewModel_Factory(
            Provider { TouchAuthFallbackRequester(graph.apiStoresProvider.get() as ApiStores) },
            Provider { graph.userSessionStoreProvider.get() as UserSessionStore }, Provider { graph.resourceStringsProvider.get() as ResourceStrings }
        ).get()
        val from = server.stations[0]
        val to = server.stations[9]
        val trip = TorvofenTimetableDataSave(
            SelectOptionData("Line A", "L1"), SelectOptionData(from.name, from.code), SelectOptionData(to.name, to.code),
            SelectOptionData("Train 3", "T3"), System.currentTimeMillis(),
        )
        val nav = testNavController("start", "TorvofenFareScreen")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        activity.setContent { TorvofenFareScreen(nav, trip, 2, model) }
        val host = ComposeHost.of(activity)!!
        val end = System.currentTimeMillis() + 15_000
        while (host.texts().none { it.startsWith("2,660") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val texts = host.texts()
        // Nine stops: basic fare 410, seat class 1 (指定席) 900, 2 (グリーン車) 2,250; one way 1,310 and 2,660.
        assertTrue(texts.containsAll(listOf("Line A / Train 3", "Line A", "指定席", "グリーン車")))
        assertTrue(texts.any { it.startsWith("410") })
        assertTrue(texts.any { it.startsWith("2,250") })
        assertTrue(texts.any { it.startsWith("1,310") })
        assertTrue(texts.any { it.startsWith("2,660") })
    }
}
