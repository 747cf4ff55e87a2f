package app.traffic

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.api.TouchAuthCheckRequester
import app.history.MyRosenLineHistoryStore
import app.history.ReportLikeStore
import app.history.ResourceStrings
import app.history.TrafficHistoryManager
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TrafficViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The traffic detail screen of a line: the server's notice for it is shown, and saving the line turns its button to delete. */
@RunWith(RobolectricTestRunner::class)
class TrafficDetailScreenTest : StandInServerTest() {
    private fun screen(lineName: String): ComposeHost {
        // Each Provider wraps an object built from the test's session and context, and get()
        // yields the model.
        val model = TrafficViewModel_Factory(
            Provider { TouchAuthCheckRequester(apiStores(), session) }, Provider { session }, Provider { ResourceStrings(context) },
            Provider { MyRosenLineHistoryStore(context) }, Provider { TrafficHistoryManager(context).apply { fileName = "traffic_search_history.dat" } } /* its own file, as the graph gives it */, Provider { ReportLikeStore(context) }
        ).get()
        // setup() takes the activity through its lifecycle to resumed, so the content set next can
        // be composed.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The line id "L2" matches the notices' lineId; only the line name differs between the
            // tests.
            TrafficDetailScreen(rememberNavController(), model, null, "L2", lineName, detourable = true, isFromTransitDetail = false)
        }
        // The !! fails the test at once if the activity holds no Compose content.
        return ComposeHost.of(activity)!!
    }

    @Test
    fun showsTheLinesNoticeAndSavesTheLine() {
        server.trafficNotices += StandInServer.TrafficNotice("1", "Chuo Line", "Delays after a signal fault", "2", lineId = "L2")
        val host = screen("Chuo Line")
        waitFor { host.texts().any { it.contains("Delays after a signal fault") } }
        assertTrue(host.texts().any { it.contains("Delays after a signal fault") })

        // click returns whether a matching text was found and tapped; once the line is saved, the
        // same button reads R.string.delete.
        assertTrue(host.click(context.getString(R.string.label_action_save_bookmark)))
        waitFor { host.texts().contains(context.getString(R.string.delete)) }
        assertTrue(host.texts().contains(context.getString(R.string.delete)))
    }

    /** A line that the route network doesn't hold (FC=102 by its name finds none) has no detour: the page says so. */
    @Test
    fun aLineWithNoDetourLineSaysSo() {
        // The name carries a full-width bracketed suffix; the expected error below names the line
        // as "Chuo Line" without it.
        server.trafficNotices += StandInServer.TrafficNotice("1", "Chuo Line（快速）", "Delays after a signal fault", "2", lineId = "L2")
        val host = screen("Chuo Line（快速）")
        waitFor { host.texts().any { it.contains("Delays after a signal fault") } }
        assertTrue(host.click(context.getString(R.string.traffic_detouring)))
        val error = context.getString(R.string.search_detour_line_not_fount_error, "Chuo Line")
        waitFor { error in host.texts() }
        // The message argument prints every text on screen if the error is missing.
        assertTrue(host.texts().toString(), error in host.texts())
    }
}
