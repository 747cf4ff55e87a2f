package app.timetable

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the start: the timetable tab shows its four kinds; the Torvofen tab is marked used once chosen. */
@RunWith(RobolectricTestRunner::class)
class TimetableTabStartTest : StandInServerTest() {
    @Test
    fun theTimetableTabShowsItsKindsAndChoosingTorvofenMarksItUsed() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("時刻表") }
        assertTrue(host().click("時刻表"))
        val torvofen = context.getString(R.string.text_speed_train)
        waitFor { host().texts().contains(torvofen) }
        val texts = host().texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("電車", "バス", "飛行機", context.getString(R.string.timetable_input_hint_search))))
        assertFalse(session.store.getBoolean("IS_USE_TORVOFEN", false))

        assertTrue(host().click(torvofen))
        waitFor { session.store.getBoolean("IS_USE_TORVOFEN", false) }
        assertTrue(session.store.getBoolean("IS_USE_TORVOFEN", false))
    }
}
