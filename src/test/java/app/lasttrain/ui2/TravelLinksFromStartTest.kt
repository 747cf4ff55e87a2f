/*
 * Opens a saved Torvofen search from the server's first to its seventh station and taps the
 * result's two sales links in turn. Each URL is read right after its tap from
 * shadowOf(activity).nextStartedActivity. That call also takes the intent out of the record, so
 * the second read gets only the travel link's intent.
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
 * From the start: the Torvofen result loads the ticket and hotel pack sales tables (FC=9019, FC=9020) before its trains,
 * so a train between two stations on sale, in different areas, offers both links, made from the server's entries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class TravelLinksFromStartTest : StandInServerTest() {
    @Test
    fun aTrainBetweenStationsOnSaleOpensItsTicketAndHotelPackLinks() {
        val (from, to) = server.stations[0] to server.stations[6] // areas 22 and 23
        TorvofenTimetableHistory(context).addEntry(TorvofenTimetableDataSave(
            SelectOptionData("Line A", "L1"), SelectOptionData(from.name, from.code, 0), SelectOptionData(to.name, to.code, 6),
            SelectOptionData("all", "-1"), System.currentTimeMillis() + 86_400_000L
        ))
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        // Each tab is waited for before its tap, since it composes after the previous one.
        waitFor { host().texts().contains("時刻表") }
        assertTrue(host().click("時刻表"))
        waitFor { host().texts().contains(context.getString(R.string.text_speed_train)) }
        assertTrue(host().click(context.getString(R.string.text_speed_train)))
        waitFor { host().texts().contains("Line A / all") }
        assertTrue(host().click("Line A / all"))
        val ticket = context.getString(R.string.torvofen_ticket_link)
        // The ticket link appears only once the sales tables and the trains have loaded.
        waitFor { host().texts().contains(ticket) }
        assertTrue(host().texts().toString(), host().click(ticket))
        val opened = shadowOf(activity).nextStartedActivity?.dataString.orEmpty()
        // Station codes get an E prefix, and the trailing & keeps a longer code from matching.
        assertTrue(opened, opened.contains("departure=E${from.code}&arrival=E${to.code}&"))
        assertTrue(host().click(context.getString(R.string.torvofen_travel_link)))
        val travel = shadowOf(activity).nextStartedActivity?.dataString.orEmpty()
        // Only the departure area carries the T prefix: 22 becomes T22, while 23 stays 23.
        assertTrue(travel, travel.contains("depAreaCode=T22&arrAreaCode=23&"))
    }
}
