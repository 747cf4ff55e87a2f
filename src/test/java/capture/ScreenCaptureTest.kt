package capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View.MeasureSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A screen capture: the captured view's picture with room for the footer logo below it, at the view's width. */
@RunWith(RobolectricTestRunner::class)
class ScreenCaptureTest {
    @Test
    fun captureHoldsTheViewWithRoomForTheLogoBelowIt() {
        val context = RuntimeEnvironment.getApplication()
        val view = createComposeView(context) { Box(Modifier.size(120.dp, 40.dp).background(Color.Red)) }
        view.measure(MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        var shot: Bitmap? = null

        captureViewToBitmap(view) { shot = it }

        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo_footer)
        val bitmap = shot!!
        assertEquals(240, bitmap.width)
        assertEquals(view.height + logo.height, bitmap.height)
        // the view's content at the top; the rows below it are the logo's place
        assertEquals(android.graphics.Color.RED, bitmap.getPixel(1, 1))
    }
}
