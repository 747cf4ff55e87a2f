/*
 * Builds the dialog with two actions that append their names to a shared list, composes it in a
 * bare ComponentActivity, and clicks both buttons in turn. Each click is followed by idle so its
 * effects run before the next step. The final list, confirm then close, shows that each button ran
 * only its own action, once.
 */
package app.ui.dialog

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The replayed info dialog: title and message show, its confirm and close buttons run their own actions. */
@RunWith(RobolectricTestRunner::class)
class ConfirmDialogLambdaTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun confirmAndCloseRunTheirActions() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ran = mutableListOf<String>()
        // The close action is passed before the confirm action; the final assertion is what ties
        // Search again to confirm and Close to close.
        val dialog = ConfirmDialogLambda("Delay", "The line is delayed.", Color.Red, "Search again", "Close",
            { ran += "close" }, { ran += "confirm" }, 0, 0)
        activity.setContent { dialog(currentComposer, 0) }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().containsAll(listOf("Delay", "The line is delayed.")))
        // The confirm click must leave the dialog in place, since Close is clicked on the same
        // host afterwards and must still be found.
        assertTrue(host.click("Search again"))
        idle()
        assertTrue(host.click("Close"))
        idle()
        assertEquals(listOf("confirm", "close"), ran)
    }
}
