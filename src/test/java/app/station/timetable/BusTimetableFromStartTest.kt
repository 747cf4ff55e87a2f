package app.station.timetable

import androidx.activity.compose.ComposeHost
import app.history.BusHistoryStore
import com.altezo.android.EKMainActivity
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the start: the timetable tab's bus stop searched before opens its lines (FC=501), and a direction shows its buses (FC=500). */
@RunWith(RobolectricTestRunner::class)
class BusTimetableFromStartTest : StandInServerTest() {
    @Test
    fun aBusStopOfTheTabsHistoryShowsItsLinesAndTheBusesOfADirection() {
        BusHistoryStore(context).replaceAll(listOf(TimetableBookMarkDTO("渋谷駅前", "1234567", "渋谷駅前")))
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("時刻表") }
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
        // the search goes to the top of the tab's history under the stop's name
        assertEquals("渋谷駅前", BusHistoryStore(context).apply { load() }.entries.first().stationName)
    }
}
