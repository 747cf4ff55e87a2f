// Glue, not first-commit code: Compose UI graphics' draw scope under its minified names in package p0:
// d_2.o0 = DrawScope.drawRect(color, topLeft, size, alpha, style, colorFilter) and
// d_2.Z = drawCircle(color, radius, center, alpha, style, colorFilter), each with its default mask (bit 0 the colour,
// then topLeft or radius, size or center, alpha, style, colorFilter, blendMode); j0 = drawRoundRect, j = drawImage.
package p0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import lowered.isDefault

object d_2 {
    @JvmStatic
    fun o0(scope: DrawScope, color: Color, topLeft: Long, size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, default: Int) =
        scope.drawRect(
            color, if (default.isDefault(1)) Offset.Zero else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
            if (default.isDefault(2)) scope.size else size, if (default.isDefault(3)) 1f else alpha,
            if (default.isDefault(4) || style == null) Fill else style, colorFilter,
        )

    /** o0 with its top left as an Offset. */
    @JvmStatic
    fun o0(scope: DrawScope, color: Color, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, default: Int) =
        scope.drawRect(
            color, if (default.isDefault(1)) Offset.Zero else topLeft, if (default.isDefault(2)) scope.size else size,
            if (default.isDefault(3)) 1f else alpha, if (default.isDefault(4) || style == null) Fill else style, colorFilter,
        )

    /** j0 = drawRoundRect(color, topLeft, size, cornerRadius, style, alpha), j = drawImage(image, topLeft, alpha, style). */
    @JvmStatic
    fun j0(scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle?, alpha: Float, default: Int) =
        scope.drawRoundRect(
            color, if (default.isDefault(1)) Offset.Zero else topLeft, if (default.isDefault(2)) scope.size else size,
            if (default.isDefault(3)) CornerRadius.Zero else cornerRadius, if (default.isDefault(4) || style == null) Fill else style,
            if (default.isDefault(5)) 1f else alpha,
        )

    @JvmStatic
    fun j(scope: DrawScope, image: ImageBitmap, topLeft: Offset, alpha: Float, style: DrawStyle?, default: Int) =
        scope.drawImage(
            image, if (default.isDefault(1)) Offset.Zero else topLeft, if (default.isDefault(2)) 1f else alpha,
            if (default.isDefault(3) || style == null) Fill else style,
        )

    @JvmStatic
    fun Z(scope: DrawScope, color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle?, default: Int) =
        scope.drawCircle(color, radius, center, if (default.isDefault(3)) 1f else alpha, if (default.isDefault(4) || style == null) Fill else style)
}
