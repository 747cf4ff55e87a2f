/*
 * Drives one debounced Text in a bare activity on Robolectric's paused main looper, so the spacing
 * of taps is set by the virtual clock that idle advances, not by real time.
 */
package app.text

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's buttons' click rule: a second tap within half a second is dropped, a later one goes through. */
@RunWith(RobolectricTestRunner::class)
class ComposeUtilsTest {
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun debouncedClickDropsASecondTapWithinHalfASecond() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var clicks = 0
        activity.setContent {
            Text("Search", ComposeUtils.debouncedClickable(3, Modifier, { clicks++ }, false))
        }
        // Lets the first composition run before ComposeHost looks for the Search text.
        idle(100)
        val host = ComposeHost.of(activity)!!
        assertTrue(host.click("Search"))
        idle(100)
        // Only 100 ms after the first tap, inside the half-second window, so clicks must stay at
        // 1.
        assertTrue(host.click("Search"))
        idle(100)
        assertEquals(1, clicks)

        // The third tap lands at least 600 ms after either earlier tap, past the window, so clicks
        // reaches 2.
        idle(500)
        assertTrue(host.click("Search"))
        idle(100)
        assertEquals(2, clicks)
    }
}
