package app.traffic.compose

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** From the start: the traffic tab's first screen runs its entry action (TrafficReloadAction), which logs the tab's screen view. */
@RunWith(RobolectricTestRunner::class)
class TrafficTabFromStartTest : StandInServerTest() {
    @Test
    fun theTrafficTabsEntryActionLogsItsScreenView() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("運行情報") }
        assertTrue(host().click("運行情報"))
        val logged = { ShadowLog.getLogsForTag("FirebaseAnalytics").any { "screen_view" in it.msg && "status_top" in it.msg } }
        waitFor(logged)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.toString(), logged())
    }
}
