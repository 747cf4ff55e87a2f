// Glue, not first-commit code: Compose UI graphics' draw scope under its minified names in package p0:
// b_2 = CanvasDrawScope; d_2.o0 = DrawScope.drawRect(color, topLeft, size, alpha, style, colorFilter) and
// d_2.Z = drawCircle(color, radius, center, alpha, style, colorFilter), each with its default mask (bit 0 the colour,
// then topLeft or radius, size or center, alpha, style, colorFilter, blendMode).
package p0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import lowered.isDefault

typealias b_2 = androidx.compose.ui.graphics.drawscope.CanvasDrawScope

object d_2 {
    @JvmStatic
    fun o0(scope: DrawScope, color: Color, topLeft: Long, size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, default: Int) =
        scope.drawRect(
            color, if (default.isDefault(1)) Offset.Zero else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
            if (default.isDefault(2)) scope.size else size, if (default.isDefault(3)) 1f else alpha,
            if (default.isDefault(4) || style == null) Fill else style, colorFilter,
        )

    @JvmStatic
    fun Z(scope: DrawScope, color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle?, default: Int) =
        scope.drawCircle(color, radius, center, if (default.isDefault(3)) 1f else alpha, if (default.isDefault(4) || style == null) Fill else style)
}
