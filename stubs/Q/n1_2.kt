// Bridge, not first-commit code: Q.n1_2.a(painter, modifier, tint, composer, changed, default) stands for material3's
// Icon(painter, contentDescription = null, modifier, tint) as lowered code calls it (tint as Color or packed long,
// none: the content colour; bit 1 of default = no modifier).
package Q

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import lowered.call
import lowered.colorOf
import lowered.isDefault

object n1_2 {
    @JvmStatic
    fun a(painter: Painter, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        composer.call(0) {
            val color = colorOf(tint)
            Icon(
                painter, null, if (default.isDefault(1) || modifier == null) Modifier else modifier,
                if (tint == null) LocalContentColor.current else color, // Unspecified: the painter's own colours, as Icon draws it
            )
        }
}
