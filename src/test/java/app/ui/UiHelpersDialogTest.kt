/*
 * Renders two shared message composables directly in a bare ComponentActivity and reads their
 * visible text back through ComposeHost. Each test sets content, advances the main looper so
 * composition settles, then asserts. The dialog test also clicks the button and checks that the
 * dialog leaves once the state guarding it is cleared.
 */
package app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui2.AppUiUtils
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared message views as lowered screens call them: an error message shows, a dialog shows and closes. */
@RunWith(RobolectricTestRunner::class)
class UiHelpersDialogTest {
    /**
     * The paused main looper runs no queued work on its own, so advancing it 500 ms lets
     * composition, layout and short animations finish before texts are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun errorMessageShowsTitleAndBothLines() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppUiUtils.ErrorMessageContent(Modifier, "No route", "Check the stations.", "Try again later.", currentComposer, 0)
        }
        idle()
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.containsAll(listOf("No route", "Check the stations.", "Try again later.")))
    }

    @Test
    fun messageDialogClosesWithItsButton() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Snapshot state, so clearing it recomposes the content and drops the dialog.
        var shown by mutableStateOf(true)
        activity.setContent {
            if (shown) UiHelpers.renderMessageDialog("Notice", "Saved.", { shown = false }, "OK", true, currentComposer, 0, 0)
        }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().contains("Saved."))
        assertTrue(host.click("OK"))
        idle()
        // Only this idle runs the recomposition; a check straight after the click could still find
        // the message.
        assertFalse(host.texts().contains("Saved."))
    }
}
