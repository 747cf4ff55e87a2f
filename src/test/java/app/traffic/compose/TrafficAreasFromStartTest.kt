package app.traffic.compose

import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * From the start: the traffic tab's area choice (StatusSelectAreaScreen) lists the server's areas (FC=9010); an area lists its companies, a
 * company its lines, and a line opens its notices (FC=9009) under the line's full name, each with its own time; the line
 * saved there opens from my data's 登録路線の運行情報 with its status, still saved. The page's post button lists the line's stations
 * to report on; a station's direction opens the report, which is sent.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficAreasFromStartTest : StandInServerTest() {
    @Test
    fun anAreaLeadsThroughItsCompanyToALinesNotice() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        server.trafficNotices += StandInServer.TrafficNotice("4", "銀座線", "信号確認のため遅れています", "遅延",
            GregorianCalendar(2026, Calendar.DECEMBER, 15, 11, 39).time, lineId = "1")
        val host = startAndTap("運行情報", "エリア選択")
        waitFor { host().texts().contains("関東") }
        assertTrue(host().texts().toString(), host().click("関東"))
        waitFor { host().texts().contains("東京メトロ") }
        assertTrue(host().texts().toString(), host().click("東京メトロ"))
        waitFor { host().texts().contains("銀座線") }
        assertTrue(host().texts().toString(), host().click("銀座線"))
        waitFor { host().texts().any { it.contains("信号確認のため遅れています") } }
        val notice = "12月15日 11:39" + context.getString(R.string.label_announcement)
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("東京メトロ 銀座線", "遅延", notice)))
        assertTrue(host().click(context.getString(R.string.label_action_save_bookmark)))
        waitFor { host().texts().contains(context.getString(R.string.delete)) }
        // its post button lists the line's stations (FC=9025) to report on
        assertTrue(host().click(context.getString(R.string.report_about_it)))
        val first = server.stations.minBy { it.ruby } // under its reading's initial
        waitFor { host().texts().contains(first.name) }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("銀座線", first.ruby.take(1), first.name)))
        // a station's direction (FC=9024) opens the report, sent as the line's congestion (FC=1103); sent, it closes
        assertTrue(host().click(first.name))
        waitFor { host().texts().any { it.endsWith("方面") } }
        val direction = host().texts().first { it.endsWith("方面") }
        assertTrue(host().texts().toString(), host().click(direction))
        val post = context.getString(R.string.report_about_it)
        waitFor { host().texts().let { "銀座線 $direction ${first.name}" in it && it.count { t -> t == post } == 1 } }
        assertTrue(host().texts().toString(), host().texts().count { it == post } == 1 && host().click(post))
        waitFor { server.reports.isNotEmpty() && host().texts().contains(direction) }
        val report = server.reports.single()
        assertTrue(report.message, report.fc == "1103" && report.message.startsWith("銀座線 $direction ${first.name}") && report.lineCode == "1")
        assertTrue(host().texts().toString(), host().texts().contains(direction))
        // my data's 登録路線の運行情報 lists the saved line, which opens with its status
        assertTrue(host().click("マイデータ"))
        val saved = context.getString(R.string.label_mypage_option_service_information)
        waitFor { host().texts().contains(saved) }
        assertTrue(host().click(saved))
        waitFor { host().texts().contains("銀座線") }
        Thread.sleep(300) // the screen's slide runs on the clock that draws it
        host().savePng(java.io.File("target/mydata-traffic-line.png"))
        assertTrue(host().texts().toString(), host().click("銀座線"))
        waitFor { host().texts().contains(notice) }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("東京メトロ 銀座線", "遅延", context.getString(R.string.delete))))
    }
}
