package app.traffic

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/**
 * From the start: a line's traffic page on the traffic tab searches the line's detour (FC=102 by the line's name,
 * DetourSelectionHandler), which opens the transit tab, whose next search avoids the line (BL): on the one-line
 * network, no route.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficDetourFromStartTest : StandInServerTest() {
    @Test
    fun aLinesDetourOpensTheTransitTabWhoseSearchAvoidsTheLine() {
        server.trafficNotices += StandInServer.TrafficNotice("4", "スタンドイン線", "運転を見合わせています", "運転見合わせ", lineId = "1")
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        for (tap in listOf("運行情報", "エリア選択", "関東", "東京メトロ", "スタンドイン線")) {
            waitFor { host().texts().contains(tap) }
            assertTrue(host().texts().toString(), host().click(tap))
        }
        waitFor { host().texts().any { it.contains("運転を見合わせています") } }
        assertTrue(host().texts().toString(), host().click(activity.getString(R.string.traffic_detouring)))
        // the form's information line names the line that the search avoids
        val avoided = activity.getString(R.string.traffic_detouring) + "：スタンドイン線"
        waitFor { host().texts().contains(avoided) }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("経由", avoided)))
        pickStations(host, Triple("出発", "しな", "品川"), Triple("到着", "しぶ", "渋谷"))
        assertTrue(host().click(activity.getString(R.string.search)))
        // the summary opens; the server's answer (no route) comes at once, so none shows after a while
        waitFor { host().texts().contains(activity.getString(R.string.departing_1_train_later)) }
        val until = System.currentTimeMillis() + 2000
        waitFor { System.currentTimeMillis() > until }
        assertFalse(host().texts().toString(), host().texts().contains(activity.getString(R.string.route_tab, "1")))
    }
}
