// Bridge, not first-commit code: material.Surface(modifier, shape, color, contentColor, border, elevation, content,
// composer, changed, default) stands for Compose material's Surface as lowered code calls it: bits 0-5 of default
// leave modifier, shape, colour, content colour, border and elevation at the library's defaults; the content is a
// lowered composable lambda (composer, changed).
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import lowered.call
import lowered.colorOf
import lowered.isDefault

@Suppress("UNCHECKED_CAST")
fun Surface(
    modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, border: BorderStroke?, elevation: Float,
    content: Any, composer: Composer, changed: Int, default: Int,
) = composer.call(0) {
    val background = if (default.isDefault(2)) MaterialTheme.colors.surface else colorOf(color)
    androidx.compose.material.Surface(
        if (default.isDefault(0) || modifier == null) Modifier else modifier,
        if (default.isDefault(1) || shape == null) RectangleShape else shape,
        background,
        if (default.isDefault(3)) contentColorFor(background) else colorOf(contentColor),
        if (default.isDefault(4)) null else border,
        if (default.isDefault(5)) 0.dp else elevation.dp,
    ) { (content as (Composer, Int) -> Any?)(currentComposer, 0) }
}
