/*
 * Launches the rich push dialog activity with title, message and url extras. It checks that the
 * title extra fills the title view, and that the url button starts a view intent for that url and
 * then finishes the activity.
 */
package biz.quataren.android.sdk.richpush

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.altezo.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A rich push message shown as a dialog: its title, and the button that opens its page and closes the dialog.
@RunWith(RobolectricTestRunner::class)
class RichPushDialogActivityTest {
    @Test
    fun openButtonShowsTheMessagePageAndClosesTheDialog() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RichPushDialogActivity::class.java)
            .putExtra("title", "運行情報")
            .putExtra("message", "遅れがあります")
            .putExtra("url", "http://localhost/notice/1")
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are looked up.
        val activity = Robolectric.buildActivity(RichPushDialogActivity::class.java, intent).setup().get()

        assertEquals("運行情報", activity.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        activity.findViewById<Button>(R.id.dialog_btn_url)!!.performClick()

        // Pops the intent the click started from the activity shadow's queue of started
        // activities.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://localhost/notice/1", opened.dataString)
        assertTrue(activity.isFinishing)
    }
}
