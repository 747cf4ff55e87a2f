// Bridge, not first-commit code: widgets.ImageComposables.image(...) is foundation's Image as lowered code calls it
// (b1.y_2.q), widgets.ScrollModifiers.withScroll(modifier, state) is foundation's Modifier.verticalScroll(state),
// widgets.TextSizes.fromInt / fromDouble(n) is n.sp.
package widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object ImageComposables {
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = b1.y_2.q(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)
}
