// Bridge, not first-commit code: b1.r.n is the capture layout that lowered screens wrap around what they share as an
// image: header, header slot, body, footer slot and overlay in one column, recorded into a graphics layer; while
// the capture controller is raised, the recorded picture is written as a PNG (named fileName, in the app's cache
// folder) and handed to the callback (file, null), or (null, error); the controller is lowered after each attempt.
// The message state that callers hand over is not drawn here.
@file:Suppress("UNCHECKED_CAST")

package b1

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import capture.ScreenCaptureController
import lowered.call
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import java.io.File

fun r.n(
    modifier: Modifier, fileName: String, controller: ScreenCaptureController, callback: Function2<Any?, Any?, Unit>,
    messageState: MutableState<*>, header: Any, headerContent: Any, body: Any, footerContent: Any, overlayContent: Any,
    composer: Composer, changed: Int,
) = composer.call(0) {
    val layer = rememberGraphicsLayer()
    val context = LocalContext.current
    val capturing = controller.isEnabled.value
    Box(modifier) {
        Column(Modifier.drawWithContent { layer.record { this@drawWithContent.drawContent() }; drawLayer(layer) }) {
            (header as @Composable () -> Unit)()
            (headerContent as @Composable () -> Unit)()
            (body as @Composable () -> Unit)()
            (footerContent as @Composable () -> Unit)()
        }
        (overlayContent as @Composable () -> Unit)()
    }
    LaunchedEffect(capturing) {
        if (!capturing) return@LaunchedEffect
        try {
            val bytes = Image.makeFromBitmap(layer.toImageBitmap().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes
            val file = File(context.cacheDir, fileName).apply { writeBytes(bytes) }
            callback(file, null)
        } catch (e: Exception) {
            callback(null, e)
        } finally {
            controller.endCapture()
        }
    }
}
