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
        // their heading names the station (text_hotel_around_station)
        assertTrue(host.texts().toString(), host.texts().contains("${station.name}駅周辺のホテル"))
        assertTrue(host.texts().toString(), host.scroll("${station.name} 中古マンション 1", -1e6f))

        // the list may still move (the scroll back is animated, ScrollBy): a departure read while it moves may be gone
        // when clicked, so the first departure shown is clicked again until its sheet shows (the clock moved past the
        // row's 500 ms debounce between tries); while none shows, the list is scrolled back again, as in the full suite
        // the scroll above was seen to leave the list down
        val trainTimetable = context.getString(R.string.text_timetable_item_train)
        waitFor {
            if (trainTimetable !in host.texts()) {
                val departure = departures(host).firstOrNull()
                if (departure == null) host.scroll("${station.name} 中古マンション 1", -1e6f)
                else if (host.click(departure)) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))
            }
            trainTimetable in host.texts()
        }
        assertTrue(host.texts().toString(), host.click(trainTimetable))
        waitFor { host.texts().contains(context.getString(R.string.label_register_now)) }
        assertTrue(host.texts().toString(), host.texts().contains(context.getString(R.string.label_register_now)))
    }

    /** A member's departure opens its train's own timetable (navigateToSingleTrain -> singleTrainScheduleRoute, FC=315): the line's stations. */
    @Test
    fun aMembersDepartureShowsItsTrainsStops() {
        val host = departures()
        session.setAuthType(2)
        assertTrue(host.click(host.texts().first { Regex("\\d{1,2}:\\d\\d").matches(it) }))
        waitFor { host.texts().contains(context.getString(R.string.text_timetable_item_train)) }
        assertTrue(host.click(context.getString(R.string.text_timetable_item_train)))
        waitFor { host.texts().contains(server.stations.last().name) }
        assertTrue(host.texts().toString(), host.texts().containsAll(server.stations.take(3).map { it.name } + context.getString(R.string.ua2205_screen_title_train_function_timetable)))
    }

    /**
     * A departure still to come opens its functions sheet (TransportTypeSheetContent kind 1), whose カウントダウン shows
     * the station, the line's direction and, in its panel (CountdownContent), the time left to that train.
     */
    @Test
    fun aDeparturesCountdownShowsTheTimeLeftToIt() {
        val host = departures()
        val clock = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())
        // the first departure that is still to come, the list scrolled down to it (after the day's last train: the last, 0 left)
        val now = clock.format(java.util.Date())
        waitFor { departures(host).size > 1 }
        repeat(30) {
            if (departures(host).none { it > now }) { host.scroll(departures(host).max(), 200f); repeat(10) { shadowOf(getMainLooper()).idle(); Thread.sleep(30) } }
        }
        val departure = departures(host).filter { it > now }.minOrNull() ?: departures(host).max()
        waitFor { host.click(departure) }
        val countdown = context.getString(R.string.text_count_down)
        waitFor { host.texts().contains(countdown) }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf(context.getString(R.string.ua2202_screen_title_train_function_capture),
            context.getString(R.string.text_search_line_train), context.getString(R.string.text_timetable_item_train))))
        assertTrue(host.click(countdown))
        val today = java.text.SimpleDateFormat("yyyy年M月d日", java.util.Locale.getDefault()).format(java.util.Date())
        // the countdown's own header (date, line and direction, station), not the result's still fading out under it
        val header = listOf(today, "スタンドイン線 東京方面", server.stations[2].name)
        val label = context.getString(R.string.text_countdown_1)
        waitFor { Collections.indexOfSubList(host.texts(), header) >= 0 && host.texts().contains(label) }
        val texts = host.texts()
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.ua2204_screen_title_train_function_countdown)))
        // under the picked train's 発車まで (the other trains' panels show --), hours, minutes and seconds left to it
        val at = texts.indices.first { texts[it] == label && texts.getOrNull(it + 1)?.all(Char::isDigit) == true }
        val (h, m, sec) = texts.subList(at + 1, at + 4).map { it.toLong() }
        val time = java.util.Calendar.getInstance()
        val (dh, dm) = departure.split(":").map { it.toInt() }
        val left = ((dh * 60 + dm) * 60L - (time[java.util.Calendar.HOUR_OF_DAY] * 3600L + time[java.util.Calendar.MINUTE] * 60 + time[java.util.Calendar.SECOND])).coerceAtLeast(0)
        assertTrue("$texts $departure", Math.abs(h * 3600 + m * 60 + sec - left) <= 120 && m < 60 && sec < 60)
    }

    /**
     * 絞り込み on 東京 → 秋葉原方面 (every departure 始発, so the button is on) opens the page of the result's filters
     * (RestoreFilterListJob), whose 当駅始発のみ applied (DispatchingLambda 10, restoreFilter) leaves the 始発 rows and
     * shows picked when the page opens again.
     */
    @Test
    fun theFilterListsTheResultsFiltersAndTheOneAppliedLeavesItsTrains() {
        session.setAuthType(2)
        val host = departures(0, "秋葉原方面")
        assertTrue(host.click(context.getString(R.string.text_filter)))
        // once its opening transition has ended (the result under it gone): an OK before that leaves the result composed, and
        // its restoreFilter (run as it comes back) never takes the filter back
        waitFor { host.texts().contains("当駅始発のみ") && "時刻表情報" !in host.texts() }
        repeat(20) { Thread.sleep(30); host.texts() }
        host.savePng(java.io.File("target/train-filter.png"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("当駅始発", "当駅始発のみ", "OK")) && host.checked("当駅始発のみ") == false)
        assertTrue(host.click("当駅始発のみ"))
        assertTrue(host.click("OK"))
        waitFor { "当駅始発のみ" !in host.texts() && departures(host).size > 1 }
        repeat(20) { Thread.sleep(30); host.texts() }
        host.savePng(java.io.File("target/train-filtered.png"))
        val texts = host.texts()
        assertTrue(texts.toString(), departures(host).size > 1 && texts.count { it == "始発" } >= departures(host).size)
        // every row here is 始発 either way: the filter reopened shows the one the result took back (timetableFilterCondition)
        assertTrue(host.click(context.getString(R.string.text_filter)))
        waitFor { host.texts().contains("当駅始発のみ") }
        assertEquals(true, host.checked("当駅始発のみ"))
    }

    /** キャプチャ on a departures' result captures them (ScreenLambda 14) and offers the picture in ScreenshotPopup, whose 共有する and レビューする hand it on. */
    @Test
    fun theCaptureOffersThePictureOfTheDepartures() {
        val host = departures()
        // the button's label on a narrow screen (actionButtons' compact form): スクリーンショット, as the popup's title
        assertTrue(host.click(context.getString(R.string.screenshot)))
        val share = context.getString(R.string.popup_screenshot_share)
        waitFor { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500)); host.texts().contains(share) }
        repeat(20) { Thread.sleep(30); host.texts() }
        host.savePng(java.io.File("target/train-capture-popup.png"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf(context.getString(R.string.popup_screenshot_title), share)))
        val picture = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single()
        picture.copyTo(java.io.File("target/train-capture.png"), true)
        val bitmap = android.graphics.BitmapFactory.decodeFile(picture.path)
        assertTrue("${bitmap.width}x${bitmap.height}", bitmap.height > bitmap.width)
        // 共有する and レビューする hand the picture on as a device from Android 7 on allows it (no file:// URI leaves the app)
        android.os.StrictMode.setVmPolicy(android.os.StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build())
        try {
            assertTrue(host.click(share))
            val send = shadowOf(context as android.app.Application).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            val sent = send.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!
            val item = context.contentResolver.query(sent, null, null, null, null)!!.use { it.moveToFirst(); it.getString(0) to it.getLong(1) }
            assertEquals(picture.name to picture.length(), item)
            assertTrue(host.click(context.getString(R.string.screenshot)))
            val review = context.getString(R.string.popup_screenshot_review)
            waitFor { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500)); host.texts().contains(review) }
            assertTrue(host.click(review))
            val view = shadowOf(context as android.app.Application).nextStartedActivity
            assertEquals("image/png" to "content", view.type to view.data!!.scheme)
        } finally {
            android.os.StrictMode.setVmPolicy(android.os.StrictMode.VmPolicy.LAX)
        }
    }

    /** The timetable tab's searched-before station (at [at] on the line), its direction [direction] picked: the departures shown. */
    private fun departures(at: Int = 2, direction: String = "東京方面"): ComposeHost {
        val station = server.stations[at]
        TrainHistoryStore(context).replaceAll(listOf(TimetableBookMarkDTO(station.name, station.code, station.name)))
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("時刻表") }
        assertTrue(host.click("時刻表"))
        waitFor { host.texts().contains(station.name) }
        assertTrue(host.texts().toString(), host.click(station.name))
        waitFor { host.texts().contains(direction) }
        // the station's lines page (renderStationLines): its title bar, the line's header and its direction cards, once
        // its opening transition has ended (the tab's history under it gone)
        waitFor { !host.texts().contains("履歴") }
        host.savePng(java.io.File("target/train-lines.png"))
        assertTrue(host.texts().toString(), host.texts().contains(context.getString(R.string.ua2305_screen_title_bus_departure_line)) &&
            Collections.indexOfSubList(host.texts(), listOf(station.name, "スタンドイン線") + if (at == 0) listOf(direction) else listOf("東京方面", "秋葉原方面")) >= 0)
        assertTrue(host.texts().toString(), host.click(direction))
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
