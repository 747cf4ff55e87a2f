package timetable.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import app.api.ApiWithCtrlHolder
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.ResourceStrings
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import app.navigation.testNavController
import app.station.timetable.TimetableSearchHandler
import com.altezo.android.R
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TimetableViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bus timetable result: the stop picked on the search screen is loaded (FC=500) and its departures shown; each next day reloads. */
@RunWith(RobolectricTestRunner::class)
class BusTimetableResultScreenTest : StandInServerTest() {
    @Test
    fun showsTheDeparturesOfTheHandedOverStopAndMovesToTheNextDay() {
        val model = TimetableViewModel(
            ApiWithCtrlHolder(apiStores(), session), session, TrainHistoryStore(context), BusHistoryStore(context),
            TrainBookmarkManager(context), BusBookmarkManager(context), ResourceStrings(context), TransitSettingsManager(context, session)
        )
        val nav = testNavController("BusSearch", "BusTimetableResultRoute")
        // a Monday, whose buses run every 30 minutes
        val monday = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse("20261221")!!.time
        TimetableSearchHandler("Station front", monday, nav)(
            hashMapOf("stationCode" to "B100", "lineCode" to "L7", "directionCode" to "Terminal", "stationName" to "Station front", "lineName" to "Line 7", "directionName" to "Terminal")
        )

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BusTimetableResultKt.BusTimetableResultScreen(nav, nav, model, null, SharedViewModel()) }
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("6:30") }
        assertTrue(host.texts().containsAll(listOf("Station front", "Line 7 Terminal", "2026/12/21(月)", "6:00", "6:30", "Terminal行")))
        // the rows: departures grouped under their hour, the report link under them
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("06時", context.getString(R.string.timetable_feedback))))

        // each next weekday's answer equals the day's before it: the day asked for shows, and 読み込み中… goes once it has come
        val loading = context.getString(R.string.timetable_loading)
        for (day in listOf("2026/12/22(火)", "2026/12/23(水)")) {
            assertTrue(host.click(context.getString(R.string.text_1_day_next)))
            waitFor { host.texts().let { day in it && loading !in it } }
            assertTrue(host.texts().toString(), host.texts().let { day in it && loading !in it && "6:30" in it })
        }
        repeat(20) { Thread.sleep(30); host.texts() }
        host.savePng(java.io.File("target/bus-result-next-days.png"))
    }
}
