/*
 * Works as one of two callbacks chosen by kind, and the caller must pass the matching scope type
 * because the cast otherwise fails. Kind 0 treats the scope as a DrawScope and paints a column of
 * short vertical dashes. Any other kind treats it as a GraphicsScope and sets an even scale. The
 * highlighted flag picks the dash colour in the first case and a slight enlargement in the second.
 */
package app.ui.compose

import U.*

import app.compose.color.ColorPalette
import app.compose.theme.packOffset
import app.compose.theme.packSizeFloats
import drawing.DrawScope
import graphics.ColorValue
import graphics.GraphicsScope

/**
 * 0 -> Canvas drawer for a vertical dashed line; 1 -> graphicsLayer scale.
 */
class CanvasOrScaleLambda(
    val highlighted: Boolean,
    val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val drawScope = scope as DrawScope
                val minorHeight = drawScope.toPx(5f)
                val majorWidth = drawScope.toPx(2f)
                val minorWidth = drawScope.toPx(5f)
                val width = drawScope.size.width
                // Dashes start majorWidth from the top and stop before endY. At density 1 with
                // height 40, endY is 37, so dashes start at y 2, 12, 22 and 32, and the next step,
                // 42, ends the loop.
                val endY = drawScope.size.height - minorHeight + majorWidth
                var y = majorWidth
                // Dashes stacked down the horizontal centre of the canvas
                while (y < endY) {
                    drawScope.drawRect(
                        color = if (highlighted) ColorPalette.highlightColor else ColorValue.baseColor,
                        topLeft = packOffset((width - majorWidth) / 2f, y),
                        size = packSizeFloats(majorWidth, minorHeight),
                    )
                    // Each step moves past one dash of height minorHeight plus a gap of
                    // minorWidth, so the dashes repeat every 10dp.
                    y += minorHeight + minorWidth
                }
            }

            else -> {
                val scope = scope as GraphicsScope
                // When highlighted, both axes grow by 1%; otherwise the scale is reset to 1.
                val scaleValue = if (highlighted) 1.01f else 1.0f
                scope.scaleX = scaleValue
                scope.scaleY = scaleValue
            }
        }
    }
}
