package capture

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import source.CaptureSource

/**
 * A capturing screen's layout: header, content and footer as ScreenCaptureComposable lays them out, with the content
 * handed to onCaptured once each time the controller asks (capture() raises isEnabled, endCapture() lowers it after
 * the attempt). The capture is a bitmap only, saved by the caller, so its Uri is null here.
 */
@Composable
fun ScreenCaptureLayout(
    captureSource: CaptureSource?,
    modifier: Modifier?,
    screenCaptureController: ScreenCaptureController,
    onCaptured: (Bitmap, Uri?) -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    val requested = screenCaptureController.isEnabled.value
    ScreenCaptureComposable(captureSource, modifier, screenCaptureController, { bitmap, _ ->
        if (requested) {
            screenCaptureController.endCapture()
            onCaptured(bitmap, null)
        } else {
            bitmap.recycle()
        }
    }, header, content, footer)
}
