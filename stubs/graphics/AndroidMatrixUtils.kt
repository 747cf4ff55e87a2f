// Glue, not first-commit code: graphics.AndroidMatrixUtils.rectangleShape is Compose's RectangleShape under the name
// that app/screens/ScreenLambda reads it by; defaultShape is the same (a background's default shape) as the voice
// input (app/ui/dialog/VoiceInputContent) reads it.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object AndroidMatrixUtils {
    @JvmField val rectangleShape: Shape = RectangleShape
    @JvmField val defaultShape: Shape = RectangleShape
}
