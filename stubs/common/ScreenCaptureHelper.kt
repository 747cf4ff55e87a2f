// Bridge, not first-commit code: common.ScreenCaptureHelper.shadow(modifier, elevation, shape, clip, ambientColor,
// spotColor, default) is Compose UI's Modifier.shadow as lowered code calls it with its default mask (bit 1 shape,
// bit 2 clip, bit 3 ambient colour, bit 4 spot colour left at their defaults); colours as Color or packed long.
package common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import lowered.colorOf

object ScreenCaptureHelper {
    @JvmStatic
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape?, clip: Boolean, ambientColor: Any?, spotColor: Any?, default: Int): Modifier =
        modifier.shadow(
            elevation.dp,
            if (default and 2 != 0 || shape == null) RectangleShape else shape,
            if (default and 4 != 0) elevation > 0f else clip,
            if (default and 8 != 0) DefaultShadowColor else colorOf(ambientColor),
            if (default and 16 != 0) DefaultShadowColor else colorOf(spotColor),
        )
}
