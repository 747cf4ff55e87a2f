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

/**
 * From the start: the timetable tab's Torvofen tab lists a searched-before limited express timetable; it opens the
 * result (SearchDataLoader takes the handed-over search; TorvofenTimetableScreenLambda kind 0 lists the server's
 * trains under their hour headings), and a train's fare button opens that train's fares by seat class.
 */
@RunWith(RobolectricTestRunner::class)
class TorvofenFromStartTest : StandInServerTest() {
    @Test
    fun aSearchedBeforeTimetableOpensItsTrainsAndATrainsFares() {
        val (from, to) = server.stations[0] to server.stations[3]
        TorvofenTimetableHistory(context).addEntry(TorvofenTimetableDataSave(
            SelectOptionData("Line A", "L1"), SelectOptionData(from.name, from.code, 0), SelectOptionData(to.name, to.code, 3),
            SelectOptionData("all", "-1"), System.currentTimeMillis() + 86_400_000L
        ))
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("時刻表") }
        assertTrue(host().click("時刻表"))
        val torvofen = context.getString(R.string.text_speed_train)
        waitFor { host().texts().contains(torvofen) }
        assertTrue(host().click(torvofen))
        waitFor { host().texts().contains("Line A / all") }
        assertTrue(host().click("Line A / all"))
        val fare = context.getString(R.string.torvofen_fare)
        waitFor { host().texts().contains(fare) }
        assertTrue(host().texts().toString(), host().texts().any { it.endsWith("時台") })
        assertTrue(host().click(fare))
        waitFor { host().texts().contains("指定席") }
        assertTrue(host().texts().toString(), host().texts().contains("指定席"))
    }
}
