/*
 * Starts the main activity with one saved Torvofen search, taps through to its result and reads
 * the URL that the hotel link starts. Robolectric records started activities instead of running
 * them, so the URL comes from shadowOf(activity).nextStartedActivity.
 */
package app.lasttrain.ui2

import androidx.activity.compose.ComposeHost
import app.history.TorvofenTimetableHistory
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the start: the Torvofen result's hotels around the arrival: its "more" link first looks the arrival up by name
 * (FC=102 SF), then opens the hotel listing around the place the server gives for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class TorvofenHotelLinkFromStartTest : StandInServerTest() {
    @Test
    fun theMoreHotelsLinkOpensTheListingAroundTheArrivalsPlace() {
        val (from, to) = server.stations[0] to server.stations[1] // 東京, 新宿: its place 35.41.10.92 N 139.42.13.02 E (Tokyo datum)
        // The saved search's time is one day (86_400_000 ms) after now.
        TorvofenTimetableHistory(context).addEntry(TorvofenTimetableDataSave(
            SelectOptionData("Line A", "L1"), SelectOptionData(from.name, from.code, 0), SelectOptionData(to.name, to.code, 1),
            SelectOptionData("all", "-1"), System.currentTimeMillis() + 86_400_000L
        ))
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        // Each label is waited for before its tap, since each screen composes after the previous
        // tap.
        for (tap in listOf("時刻表", context.getString(R.string.text_speed_train), "Line A / all")) {
            waitFor { host().texts().contains(tap) }
            assertTrue(host().texts().toString(), host().click(tap))
        }
        val more = context.getString(R.string.label_list_hotel_near_train_station, to.name)
        // The hotel link can lie below the visible area, so every failed check scrolls 600f from
        // the ticket link.
        waitFor { host().texts().contains(more).also { if (!it) host().scroll(context.getString(R.string.torvofen_ticket_link), 600f) } }
        assertTrue(host().texts().toString(), host().click(more))
        var opened = ""
        // Taps again until an activity with a data string has started, as the listing opens only
        // after the name lookup answers. The URL is kept in opened.
        waitFor { host().click(more) && shadowOf(activity).nextStartedActivity?.dataString.orEmpty().also { opened = it }.isNotEmpty() }
        assertTrue(opened, opened.contains("f_latitude=35.6895") && opened.contains("f_longitude=139.7004"))
    }
}
