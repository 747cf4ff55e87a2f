package app.lasttrain.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.showcase.ShowcaseMsg
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main tab's showcase: the marked items' messages one at a time, a tap for the next, the end reported once. */
@RunWith(RobolectricTestRunner::class)
class ShowcaseLayoutTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun stepsThroughTheItemsInOrderThenFinishes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var showing by mutableStateOf(true)
        var finished = 0
        activity.setContent {
            ShowcaseLayout(isShowcasing = showing, onFinish = { finished++; showing = false }) {
                Column {
                    Text("Timetable", showcaseItem(2, ShowcaseMsg("Timetables are here")))
                    Text("Alarm", showcaseItem(1, ShowcaseMsg("Set a last-train alarm")))
                }
            }
        }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().contains("Set a last-train alarm"))
        assertFalse(host.texts().contains("Timetables are here"))

        assertTrue(host.click("Set a last-train alarm"))
        idle()
        assertTrue(host.texts().contains("Timetables are here"))
        assertEquals(0, finished)

        assertTrue(host.click("Timetables are here"))
        idle()
        assertEquals(1, finished)
        assertFalse(host.texts().any { it == "Timetables are here" || it == "Set a last-train alarm" })
    }
}
