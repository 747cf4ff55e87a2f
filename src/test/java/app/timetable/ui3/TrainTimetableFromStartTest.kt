package app.timetable.ui3

import androidx.activity.compose.ComposeHost
import app.history.TrainHistoryStore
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
import org.robolectric.Shadows.shadowOf
import android.os.Looper.getMainLooper
import java.time.Duration
import java.util.Collections

/**
 * From the start: the timetable tab's searched-before station opens its lines page, a direction shows its departures
 * (several of one hour at once, beside the hour bar),
 * with the homes near the station under them, and a departure's own timetable is for members: an unpaid user is offered the membership instead, a member sees its stops; its countdown shows.
 */
@RunWith(RobolectricTestRunner::class)
class TrainTimetableFromStartTest : StandInServerTest() {
    @Test
    fun aStationOfTheTabsHistoryShowsTheDeparturesOfADirectionAndTheTrainsTimetableAsksForMembership() {
        val host = departures()
        val texts = host.texts()
        assertTrue(texts.toString(), texts.contains("スタンドイン線 東京方面"))
        // the search goes to the top of the tab's history with its station's name, line and direction
        val searched = TrainHistoryStore(context).apply { load() }.entries.first()
        val station = server.stations[2]
        assertEquals(listOf(station.name, station.code, "スタンドイン線", "東京方面"),
            listOf(searched.stationName, searched.stationCode, searched.lineName, searched.directionName))
        // under the departures, the homes for sale and to rent near the station (FC=9023/9022), asked 300 ms after the timetable
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(host.scroll(departures(host).first(), 1e6f))
        waitFor { host.texts().contains("${station.name} 中古マンション 1") }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("賃貸", "中古", "${station.name} 中古マンション 3", "1LDK / 30m² / 徒歩3分 / 10階")))
        assertTrue(host.texts().toString(), host.scroll("${station.name} 中古マンション 1", -1e6f))

        // the list may still move (the scroll back is animated, ScrollBy): a departure read while it moves may be gone
        // when clicked, so the first departure shown is clicked again until a click takes
        waitFor { departures(host).firstOrNull()?.let { host.click(it) } == true }
        waitFor { host.texts().contains(context.getString(R.string.train_function_single)) }
        assertTrue(host.click(context.getString(R.string.train_function_single)))
        waitFor { host.texts().contains(context.getString(R.string.label_register_now)) }
        assertTrue(host.texts().toString(), host.texts().contains(context.getString(R.string.label_register_now)))
    }

    /** A member's departure opens its train's own timetable (navigateToSingleTrain -> singleTrainScheduleRoute, FC=315): the line's stations. */
    @Test
    fun aMembersDepartureShowsItsTrainsStops() {
        val host = departures()
        session.setAuthType(2)
        assertTrue(host.click(host.texts().first { Regex("\\d{1,2}:\\d\\d").matches(it) }))
        waitFor { host.texts().contains(context.getString(R.string.train_function_single)) }
        assertTrue(host.click(context.getString(R.string.train_function_single)))
        waitFor { host.texts().contains(server.stations.last().name) }
        assertTrue(host.texts().toString(), host.texts().containsAll(server.stations.take(3).map { it.name } + context.getString(R.string.ua2205_screen_title_train_function_timetable)))
    }

    /** A departure's countdown (TimetableCountDownScreen) shows the station, the line's direction and the day's trains. */
    @Test
    fun aDeparturesCountdownShowsItsStationAndDirection() {
        val host = departures()
        waitFor { departures(host).firstOrNull()?.let { host.click(it) } == true }
        val countdown = context.getString(R.string.ua2204_screen_title_train_function_countdown)
        waitFor { host.texts().contains(countdown) }
        assertTrue(host.click(countdown))
        val today = java.text.SimpleDateFormat("yyyy年M月d日", java.util.Locale.getDefault()).format(java.util.Date())
        // the countdown's own header (date, line and direction, station), not the result's still fading out under it
        val header = listOf(today, "スタンドイン線 東京方面", server.stations[2].name)
        waitFor { Collections.indexOfSubList(host.texts(), header) >= 0 }
        assertTrue(host.texts().toString(), host.texts().contains(countdown) && Collections.indexOfSubList(host.texts(), header) >= 0)
    }

    /** The timetable tab's searched-before station, its direction 東京方面 picked: the departures shown. */
    private fun departures(): ComposeHost {
        val station = server.stations[2]
        TrainHistoryStore(context).replaceAll(listOf(TimetableBookMarkDTO(station.name, station.code, station.name)))
        session.setShowWelcome()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("時刻表") }
        assertTrue(host.click("時刻表"))
        waitFor { host.texts().contains(station.name) }
        assertTrue(host.texts().toString(), host.click(station.name))
        waitFor { host.texts().contains("東京方面") }
        // the station's lines page (renderStationLines): its title bar, the line's header and its direction cards, once
        // its opening transition has ended (the tab's history under it gone)
        waitFor { !host.texts().contains("履歴") }
        host.savePng(java.io.File("target/train-lines.png"))
        assertTrue(host.texts().toString(), host.texts().contains(context.getString(R.string.ua2305_screen_title_bus_departure_line)) &&
            Collections.indexOfSubList(host.texts(), listOf(station.name, "スタンドイン線", "東京方面", "秋葉原方面")) >= 0)
        assertTrue(host.texts().toString(), host.click("東京方面"))
        // the departures come once the palette (FC=9008) and the timetable (FC=300) have loaded
        waitFor { host.texts().any { Regex("\\d{1,2}:\\d\\d").matches(it) } }
        // several departures of one hour at once, beside the hour bar (05 ... 23)
        repeat(2) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300)); host.render() }
        host.savePng(java.io.File("target/train-departures.png"))
        assertTrue(host.texts().toString(), departures(host).groupBy { it.substringBefore(':') }.values.any { it.size >= 3 })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("05", "06", "07")))
        return host
    }

    private fun departures(host: ComposeHost) = host.texts().filter { Regex("\\d{1,2}:\\d\\d").matches(it) }
}
