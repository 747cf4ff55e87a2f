package app.traffic.compose

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/**
 * From the start: the traffic tab's area choice (StatusSelectAreaScreen) lists the server's areas (FC=9010); an area lists its companies, a
 * company its lines, and a line opens its notices.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficAreasFromStartTest : StandInServerTest() {
    @Test
    fun anAreaLeadsThroughItsCompanyToALinesNotice() {
        server.trafficNotices += StandInServer.TrafficNotice("4", "銀座線", "信号確認のため遅れています", "遅延", lineId = "G")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("運行情報") }
        assertTrue(host().click("運行情報"))
        waitFor { host().texts().contains("エリア選択") }
        assertTrue(host().click("エリア選択"))
        waitFor { host().texts().contains("関東") }
        assertTrue(host().texts().toString(), host().click("関東"))
        waitFor { host().texts().contains("東京メトロ") }
        assertTrue(host().texts().toString(), host().click("東京メトロ"))
        waitFor { host().texts().contains("銀座線") }
        assertTrue(host().texts().toString(), host().click("銀座線"))
        waitFor { host().texts().any { it.contains("信号確認のため遅れています") } }
        assertTrue(host().texts().toString(), host().texts().any { it.contains("信号確認のため遅れています") })
    }
}
