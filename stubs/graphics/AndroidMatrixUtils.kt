// Glue, not first-commit code: graphics.AndroidMatrixUtils.rectangleShape is Compose's RectangleShape under the name
// that app/screens/ScreenLambda reads it by.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object AndroidMatrixUtils {
    @JvmField val rectangleShape: Shape = RectangleShape
}
