package app.ui

import android.os.Looper
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The transit form's date and time: a tap opens the picker, and the time picked there shows on the form. */
@RunWith(RobolectricTestRunner::class)
class RouteFormDateTimeTest : StandInServerTest() {

    @Test
    fun theFormsTimeOpensThePickerAndShowsThePickedTime() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        val now = activity.getString(R.string.transit_now)
        waitFor { host().texts().contains("経由") && host().texts().contains(now) }
        assertTrue(host().click(now))
        waitFor { host().texts().contains("5分後") }
        shadowOf(Looper.getMainLooper()).idle()
        host().texts() // the picker's first effect sets its wheels to the form's time (now)
        val start = System.currentTimeMillis()
        assertTrue(host().click("5分後"))
        assertTrue(host().click(activity.getString(R.string.label_search_at_this_time)))
        waitFor { host().texts().let { "経由" in it && "5分後" !in it } }
        val texts = host().texts()
        val format = SimpleDateFormat("M/d(E) HH:mm", Locale.JAPAN)
        val picked = (4L..6L).map { format.format(Date(start + it * 60_000)) }
        assertTrue(texts.toString(), texts.any { it in picked } && now !in texts)
    }

    /** The picker's 終電 (last train) kind, shown on the form, searches the day's last trains (FC=200). */
    @Test
    fun theLastTrainKindSearchesTheDaysLastTrains() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        val now = activity.getString(R.string.transit_now)
        val last = activity.getString(R.string.label_transit_last)
        waitFor { host().texts().contains("経由") && host().texts().contains(now) }
        pickStations(host, Triple("出発", "しな", "品川"), Triple("到着", "しぶ", "渋谷"))
        assertTrue(host().click(now))
        waitFor { host().texts().contains("リスト") }
        assertTrue(host().click("リスト")) // the list layout shows the kinds as buttons
        waitFor { host().texts().contains(last) }
        assertTrue(host().click(last))
        assertTrue(host().click(activity.getString(R.string.label_search_at_this_time)))
        waitFor { host().texts().let { "経由" in it && last in it } }
        assertTrue(host().click(activity.getString(R.string.search)))
        waitFor { host().texts().contains(activity.getString(R.string.route_tab, "1")) }
        // the day's last trains (the stand-in runs until about midnight), whatever the time of the search
        // each route row's departure: the time after the row's number
        val (before, after) = activity.getString(R.string.route_tab, "#").split("#")
        val texts = host().texts()
        val departures = texts.indices.filter { texts[it].length > before.length + after.length && texts[it].startsWith(before) && texts[it].endsWith(after) &&
            texts[it].removePrefix(before).removeSuffix(after).toIntOrNull() != null }.map { texts[it + 1].substring(0, 2) }
        assertTrue(departures.toString(), departures.isNotEmpty() && departures.all { it == "23" || it == "00" })
    }
}
