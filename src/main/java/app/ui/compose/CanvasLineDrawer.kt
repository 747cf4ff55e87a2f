package app.ui.compose

import U.*

import drawing.DrawScope
import drawing.StrokeStyle
import graphics.ColorValue

/**
 * Draws a filled dot with a 2dp ring in the captured color, sized to the canvas.
 */
class CanvasLineDrawer(val color: Long) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Fill first, then the ring on top; both radii are half the shorter side, so the ring's
        // outer half is clipped by nothing but may extend past the canvas.
        drawScope.drawCircle(color = ColorValue.baseColor, radius = drawScope.size.minDimension / 2f)
        drawScope.drawCircle(
            color = ColorValue(color),
            radius = drawScope.size.minDimension / 2f,
            style = StrokeStyle(width = drawScope.toPx(2f)),
        )
    }
}
