package app.lasttrain.ui2

import app.history.TorvofenTimetableHistory
import com.altezo.android.R
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: the timetable tab's Torvofen tab lists a searched-before limited express timetable; it opens the
 * result (SearchDataLoader takes the handed-over search; TorvofenTimetableScreenLambda kind 0 lists the server's
 * trains under their hour headings), and a train's fare button opens that train's fares by seat class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp") // the search form stands above the saved searches
class TorvofenFromStartTest : StandInServerTest() {
    @Test
    fun aSearchedBeforeTimetableOpensItsTrainsAndATrainsFares() {
        val (from, to) = server.stations[0] to server.stations[3]
        TorvofenTimetableHistory(context).addEntry(TorvofenTimetableDataSave(
            SelectOptionData("Line A", "L1"), SelectOptionData(from.name, from.code, 0), SelectOptionData(to.name, to.code, 3),
            SelectOptionData("all", "-1"), System.currentTimeMillis() + 86_400_000L
        ))
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap("時刻表", context.getString(R.string.text_speed_train))
        waitFor { host().texts().contains("Line A / all") }
        repeat(20) { Thread.sleep(30); host().texts() } // the screen's fade-in drawn to its end, for the screenshot
        host().savePng(java.io.File("target/torvofen-tab.png"))
        assertTrue(host().texts().toString(), host().click("Line A / all"))
        val fare = context.getString(R.string.torvofen_fare)
        waitFor { host().texts().contains(fare) }
        assertTrue(host().texts().toString(), host().texts().any { it.endsWith("時台") })
        assertTrue(host().click(fare))
        waitFor { host().texts().contains("指定席") }
        assertTrue(host().texts().toString(), host().texts().contains("指定席"))
    }

    /** A searched-before timetable with no trains between its stations shows the empty result's message (ResultPanelContent kind 3). */
    @Test
    fun aTimetableWithNoTrainsSaysSo() {
        val from = server.stations[0]
        TorvofenTimetableHistory(context).addEntry(TorvofenTimetableDataSave(
            SelectOptionData("Line A", "L1"), SelectOptionData(from.name, from.code, 0), SelectOptionData(from.name, from.code, 0),
            SelectOptionData("all", "-1"), System.currentTimeMillis() + 86_400_000L
        ))
        val host = startAndTap("時刻表", context.getString(R.string.text_speed_train))
        waitFor { host().texts().contains("Line A / all") }
        assertTrue(host().click("Line A / all"))
        val none = context.getString(R.string.msg_empty_result_search_torvofen)
        waitFor { host().texts().contains(none) }
        assertTrue(host().texts().toString(), host().texts().contains(none))
    }

    /** A new search: the line of the search date loads (FC=319); the picked departure and arrival come back to the form, and its search lists the trains (FC=317) under their hour headings. */
    @Test
    fun aNewSearchTakesThePickedStationsAndListsTheTrains() {
        val (from, to) = server.stations[1] to server.stations[3]
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap("時刻表", context.getString(R.string.text_speed_train))
        waitFor { host().texts().contains("スタンドイン線") }
        val hint = context.getString(R.string.hint_select_a_station)
        for ((left, station) in listOf(1 to from, 0 to to)) {
            assertTrue(host().texts().toString(), host().click(hint))
            waitFor { host().texts().contains(station.name) }
            assertTrue(host().click(station.name))
            waitFor { host().texts().count { it == hint } == left && !host().texts().contains(server.stations[0].name) }
        }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("スタンドイン線", from.name, to.name)))
        repeat(20) { Thread.sleep(30); host().texts() } // the screen's fade-in drawn to its end, for the screenshot
        host().savePng(java.io.File("target/torvofen-search.png"))
        assertTrue(host().click(context.getString(R.string.label_search)))
        waitFor { host().texts().any { it.endsWith("時台") } }
        assertTrue(host().texts().toString(), host().texts().any { it.endsWith("時台") })
    }
}
