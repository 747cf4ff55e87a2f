// Glue, not first-commit code: common.Images.image is foundation's Image
// (the bridge b1.y_2.q).
package common

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object Images {
    @JvmStatic
    fun image(
        painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?,
        modifier: androidx.compose.ui.Modifier?, alignment: androidx.compose.ui.Alignment?,
        contentScale: androidx.compose.ui.layout.ContentScale?, alpha: Float,
        colorFilter: androidx.compose.ui.graphics.ColorFilter?, composer: androidx.compose.runtime.Composer,
        changed: Int, default: Int,
    ) = b1.y_2.q(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed,
        default)
}
