package capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import source.CaptureSource

/**
 * A capturing screen's layout: header, content and footer in one scrolling column, the content recorded as it draws
 * and handed to onCaptured once each time the controller asks (capture() raises isEnabled, endCapture() lowers it after
 * the attempt). The capture is a bitmap only, saved by the caller, so its Uri is null here. Its callers:
 * ComposeScreensKt's capture contents. ScreenCaptureComposable's views (each part in its own
 * ComposeView) are drawn apart from the screen by this build's view stand-ins, so the parts stay in the screen's composition here.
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
    val layer = rememberGraphicsLayer()
    val requested = screenCaptureController.isEnabled.value
    Column((modifier ?: Modifier).verticalScroll(rememberScrollState())) {
        header()
        Column(Modifier.drawWithContent { layer.record { this@drawWithContent.drawContent() }; drawLayer(layer) }) { content() }
        footer()
    }
    LaunchedEffect(requested) {
        if (!requested) return@LaunchedEffect
        try {
            val png = Image.makeFromBitmap(layer.toImageBitmap().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes
            onCaptured(BitmapFactory.decodeByteArray(png, 0, png.size), null)
        } finally {
            screenCaptureController.endCapture()
        }
    }
}
