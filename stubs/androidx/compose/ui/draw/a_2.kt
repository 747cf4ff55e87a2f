// Forwarding object, not first-commit code: androidx.compose.ui.draw.a_2.d(modifier, painter, alignment, contentScale,
// alpha, colorFilter, mask) is Compose UI's Modifier.paint(painter, sizeToIntrinsics, ...) as lowered Image code
// calls it (bit 1 of mask = sizeToIntrinsics left at its default, true).
package androidx.compose.ui.draw

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object a_2 {
    @JvmStatic
    fun d(
        modifier: Modifier, painter: Painter, alignment: Alignment?, contentScale: ContentScale?, alpha: Float,
        colorFilter: ColorFilter?, mask: Int,
    ): Modifier = modifier.paint(
        painter, true, alignment ?: Alignment.Center, contentScale ?: ContentScale.Inside, alpha, colorFilter,
    )
}
