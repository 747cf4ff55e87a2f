// Bridge, not first-commit code: b1.y_2.q stands for foundation's Image(painter, contentDescription, modifier,
// alignment, contentScale, alpha, colorFilter) as lowered code calls it, with its default mask.
package b1

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import lowered.call
import lowered.isDefault

object y_2 {
    @JvmStatic
    fun q(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        Image(
            painter, contentDescription, modifier ?: Modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
            if (default.isDefault(5)) 1f else alpha, colorFilter,
        )
    }

    /** The composable form (half-lowered code, named arguments). */
    @androidx.compose.runtime.Composable
    fun q(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier) = Image(painter, contentDescription, modifier)
}
