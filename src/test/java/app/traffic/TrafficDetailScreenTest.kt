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
    @Test
    fun showsTheLinesNoticeAndSavesTheLine() {
        server.trafficNotices += StandInServer.TrafficNotice("1", "Chuo Line", "Delays after a signal fault", "2", lineId = "L2")
        val model = TrafficViewModel_Factory(
            Provider { TouchAuthCheckRequester(apiStores(), session) }, Provider { session }, Provider { ResourceStrings(context) },
            Provider { MyRosenLineHistoryStore(context) }, Provider { TrafficHistoryManager(context) }, Provider { ReportLikeStore(context) }
        ).get()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TrafficDetailScreen(rememberNavController(), model, null, "L2", "Chuo Line", detourable = true, isFromTransitDetail = false)
        }
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().any { it.contains("Delays after a signal fault") } }
        assertTrue(host.texts().any { it.contains("Delays after a signal fault") })

        assertTrue(host.click(context.getString(R.string.label_action_save_bookmark)))
        waitFor { host.texts().contains(context.getString(R.string.delete)) }
        assertTrue(host.texts().contains(context.getString(R.string.delete)))
    }
}
