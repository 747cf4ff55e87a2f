// Glue, not first-commit code: n0.C_2(colors, start, end, tileMode) builds Compose's LinearGradient (tile mode 0 =
// Clamp), as Brush.linearGradient does.
package n0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.TileMode

@Suppress("UNCHECKED_CAST")
fun C_2(colors: List<Any>, start: Offset, end: Offset, tileMode: Int): LinearGradient =
    Brush.linearGradient(colors as List<Color>, start, end, when (tileMode) {
        1 -> TileMode.Repeated
        2 -> TileMode.Mirror
        3 -> TileMode.Decal
        else -> TileMode.Clamp
    }) as LinearGradient
