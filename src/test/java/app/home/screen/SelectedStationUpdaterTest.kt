package app.home.screen

import androidx.activity.compose.ComposeHost
import app.history.TrainHistoryStore
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the start: a departure of a station's timetable, searched from, opens the transit form from that station at that time. */
@RunWith(RobolectricTestRunner::class)
class SelectedStationUpdaterTest : StandInServerTest() {
    @Test
    fun aTimetablesTrainStartsASearchFromItsStationAndTime() {
        val station = server.stations[2]
        TrainHistoryStore(context).replaceAll(listOf(TimetableBookMarkDTO(station.name, station.code, station.name)))
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("時刻表") }
        assertTrue(host.click("時刻表"))
        waitFor { host.texts().contains(station.name) }
        assertTrue(host.click(station.name))
        waitFor { host.texts().contains("東京方面") }
        assertTrue(host.click("東京方面"))
        val time = Regex("\\d{1,2}:\\d\\d")
        waitFor { host.texts().any { time.matches(it) } }
        // a train of this very minute would leave the form on 現在時刻 (TransitViewModel.isSameDateTime): one of another minute
        val shown = host.texts().first { time.matches(it) && it != java.text.SimpleDateFormat("H:mm").format(java.util.Date()) }
        // the timetable writes 5:27, the form 05:27
        val departure = shown.padStart(5, '0')
        assertTrue(host.click(shown))
        waitFor { host.texts().contains(context.getString(R.string.text_search_line_train)) }
        assertTrue(host.click(context.getString(R.string.text_search_line_train)))
        waitFor { host.texts().contains("経由") && host.texts().any { it.endsWith(departure) } }
        val texts = host.texts()
        assertTrue(texts.toString(), station.name in texts && texts.any { it.endsWith(" $departure") })
    }
}
