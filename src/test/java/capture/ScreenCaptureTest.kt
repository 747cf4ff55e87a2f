/*
 * Exercises screen capture in two ways. The first captures a measured compose view straight into a
 * bitmap and compares the bitmap's size with the view plus the footer logo. The second hosts the
 * capture layout in an activity and steps the main looper, checking that one controller request
 * yields exactly one bitmap and disables the controller.
 */
package capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screen capture: the captured view's picture with room for the footer logo below it, at the view's width. */
@RunWith(RobolectricTestRunner::class)
class ScreenCaptureTest {
    @Test
    fun captureHoldsTheViewWithRoomForTheLogoBelowIt() {
        val context = RuntimeEnvironment.getApplication()
        val view = createComposeView(context) { Box(Modifier.size(120.dp, 40.dp).background(Color.Red)) }
        // The width is forced to 240 px and the height left unspecified, so the view takes the
        // box's own height, and the bitmap's width must be 240.
        view.measure(MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        var shot: Bitmap? = null

        // The callback stores its bitmap in a local, which is read right after the call returns.
        captureViewToBitmap(view) { shot = it }

        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo_footer)
        val bitmap = shot!!
        assertEquals(240, bitmap.width)
        // The expected height is the view's laid-out height plus the decoded logo's height,
        // whatever density the resource decodes at.
        assertEquals(view.height + logo.height, bitmap.height)
        // the view's content at the top; the rows below it are the logo's place
        assertEquals(android.graphics.Color.RED, bitmap.getPixel(1, 1))
    }

    @Test
    fun layoutHandsOnOneCaptureEachTimeTheControllerAsks() {
        val controller = ScreenCaptureController()
        val shots = mutableListOf<Bitmap>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ScreenCaptureLayout(null, Modifier, controller, { bitmap, _ -> shots += bitmap }, { Text("From") }, { Text("Route") }, { Text("Fare") })
        }
        val host = ComposeHost.of(activity)!!
        // Each idle moves the main looper's clock 300 ms and then renders a frame, so posted work
        // and the next draw both run.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); host.render() }
        idle()
        assertEquals(0, shots.size)

        controller.capture()
        idle()
        idle() // the capture is taken once the frame that draws the asked content is done
        assertEquals(1, shots.size)
        // After handing on its capture the controller is no longer enabled, and a further idle
        // adds no second bitmap.
        assertFalse(controller.isEnabled.value)
        idle()
        assertEquals(1, shots.size)
    }
}
