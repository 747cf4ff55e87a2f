// Forwarding object, not first-commit code: app.compose.theme.y_2 is a shortened name under which lowered code
// reaches foundation's Image and geometry's Size: q(...) = Image (as b1.y_2.q), I(width, height) = Size(width, height).
package app.compose.theme

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.Composer

object y_2 {
    @JvmStatic
    fun q(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = b1.y_2.q(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)

    @JvmStatic fun I(width: Float, height: Float): Size = Size(width, height)
    @JvmStatic fun I(width: Int, height: Int): Size = Size(width.toFloat(), height.toFloat())
}
