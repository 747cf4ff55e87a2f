package app.station.timetable

import androidx.activity.compose.ComposeHost
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: the timetable tab's bus stop searched before opens its lines (FC=501), a direction shows its buses
 * (FC=500), and a paid member's tapped bus opens its own timetable (この便の時刻表: BusDiagramRoute ->
 * singleBusScheduleRoute, FC=515): its stops from the stop on, with their times.
 */
@RunWith(RobolectricTestRunner::class)
class BusTimetableFromStartTest : StandInServerTest() {
    @Test
    fun aBusStopOfTheTabsHistoryShowsItsLinesTheBusesOfADirectionAndABusesStops() {
        BusHistoryStore(context).replaceAll(listOf(TimetableBookMarkDTO("渋谷駅前", "1234567", "渋谷駅前")))
        session.setShowWelcome() // the welcome guide shown before, so that it does not cover the screenshot
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("時刻表") }
        session.setAuthType(2)
        assertTrue(host.click("時刻表"))
        waitFor { host.texts().contains("バス") }
        assertTrue(host.click("バス"))
        waitFor { host.texts().contains("渋谷駅前") }
        assertTrue(host.texts().toString(), host.click("渋谷駅前"))
        val toward = server.stations.first().name + "行"
        waitFor { host.texts().contains("2系統線") }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("1系統線", "2系統線", toward)))
        assertTrue(host.click(toward))
        waitFor { host.texts().contains("6:00") }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("1系統 $toward", "6:00", "7:00")))
        host.savePng(java.io.File("target/bus-timetable.png"))
        // the search goes to the top of the tab's history under the stop's name
        assertEquals("渋谷駅前", BusHistoryStore(context).apply { load() }.entries.first().stationName)
        assertTrue(host.click("7:00"))
        // the bus's functions sheet (TransportTypeSheetContent kind 0)
        waitFor { host.texts().contains(context.getString(R.string.text_timetable_item_bus)) }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf(R.string.text_bus_select_action, R.string.text_search_line_bus, R.string.cancel).map(context::getString)))
        assertTrue(host.click(context.getString(R.string.text_timetable_item_bus)))
        waitFor { host.texts().contains("停留所1234567") }
        // line 1 stops at every station toward 東京, 5 minutes apart
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("停留所1234567", "07:00", "東京", "08:00", "東京行き")))
    }

    /**
     * From the start: a bus stop found by typing (inc/v2's bus group) opens its result, whose actions (the
     * narrow screen's labels) share its timetable's link, capture it into the screenshot popup, save it with its line and
     * direction (保存: the bus tab's saved stops and my data's 時刻表ブックマーク list it) and open the line's facilities
     * (バスの乗り方, FC=600).
     */
    @Test
    fun aStopFoundByNameIsSavedFromItsResultAndOpensItsLinesFacilities() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        for (label in listOf("時刻表", "バス", context.getString(R.string.timetable_input_hint_search))) {
            waitFor { host().texts().contains(label) }
            assertTrue(host().click(label))
        }
        session.setAuthType(2)
        waitFor { host().type("しな", context.getString(R.string.station_hint_bus)) }
        waitFor { host().texts().contains("品川駅前") }
        assertTrue(host().texts().toString(), host().click("品川駅前"))
        waitFor { host().texts().let { "品川駅前" in it && "音声入力" !in it } } // back on the tab, its field filled
        assertTrue(host().click(context.getString(R.string.search)))
        val toward = server.stations.first().name + "行"
        waitFor { host().texts().contains(toward) }
        assertTrue(host().texts().toString(), host().click(toward))
        val save = context.getString(R.string.label_action_save_timetable)
        waitFor { host().texts().containsAll(listOf("6:00", save)) }
        assertTrue(host().click(context.getString(R.string.share_2)))
        assertTrue(shadowOf(activity).nextStartedActivity.dataString.orEmpty().contains("qpt=busdata"))
        assertTrue(host().click(save))
        waitFor { host().texts().contains(context.getString(R.string.label_action_saved_timetable)) }
        val entry = BusBookmarkManager(context).apply { fileName = "timetable_bus_bookmark_ver4.txt"; load() }.entries.single()
        assertEquals(listOf("品川駅前", "2276900", "1系統", toward), listOf(entry.stationName, entry.stationCode, entry.lineName, entry.directionName))
        host().savePng(java.io.File("target/bus-result-saved.png"))
        assertTrue(host().click(context.getString(R.string.screenshot)))
        // the capture layout shows, and 5 s on (AutoRefreshLoop) its image is offered
        waitFor { context.getString(R.string.popup_screenshot_share) in host().texts().also { shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1)) } }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/bus-result-capture.png"))
        assertTrue(host().click(context.getString(R.string.popup_screenshot_share)))
        assertTrue(host().click(context.getString(R.string.button_bus_facilities)))
        waitFor { host().texts().contains("スタンドインバス") }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("1系統", "乗車時払い")))
        host().savePng(java.io.File("target/bus-facilities.png"))
        // back on the tab, the saved stop under 登録した駅; my data's 時刻表ブックマーク lists it on its bus tab
        activity.onBackPressed()
        waitFor { "バスの乗り方" in host().texts() && "スタンドインバス" !in host().texts() }
        activity.onBackPressed()
        waitFor { host().texts().contains("発車路線") }
        activity.onBackPressed()
        waitFor { host().texts().let { it.indexOf("登録した駅") in 0 until it.lastIndexOf("品川駅前") } }
        assertTrue(host().texts().toString(), host().texts().let { it.indexOf("登録した駅") in 0 until it.lastIndexOf("品川駅前") })
        assertTrue(host().click("マイデータ"))
        waitFor { host().click(context.getString(R.string.label_mypage_option_time_table)) }
        waitFor { host().texts().contains("飛行機") }
        assertTrue(host().click("バス"))
        waitFor { host().texts().take(6).contains("品川駅前") }
        assertTrue(host().texts().toString(), host().texts().let { it.indexOf("マイデータ") == it.indexOf("品川駅前") - 1 })
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/mydata-bus-bookmarks.png"))
    }
}
