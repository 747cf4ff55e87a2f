package app.station.timetable

import androidx.activity.compose.ComposeHost
import app.history.BusHistoryStore
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
}
