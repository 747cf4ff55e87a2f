// Bridge, not first-commit code: app.compose.theme.CapturableScreen is the capture layout (b1.r.n, stubs/b1/
// CaptureLayout.kt) as half-lowered code calls it from a composable: modifier, file name, capture controller,
// callback (file, error), message state, header, header slot, body, footer slot and overlay (lowered lambdas).
package app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import b1.n
import capture.ScreenCaptureController

@Composable
@Suppress("UNCHECKED_CAST")
fun CapturableScreen(
    modifier: Modifier, fileName: String, controller: ScreenCaptureController, callback: Any, messageState: MutableState<*>,
    header: Any, headerContent: Any, body: Any, footerContent: Any, overlayContent: Any,
) = b1.r.n(
    modifier, fileName, controller, callback as Function2<Any?, Any?, Unit>, messageState, header, headerContent, body,
    footerContent, overlayContent, currentComposer, 0,
)
