/*
 * Lets a Compose DrawStyle control how Android renders a span of text by copying it onto the
 * TextPaint each time the text is drawn.
 */
package text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Styl znaku, który ustawia wypełnienie albo obrys tekstu według [DrawStyle].
 *
 * @param style Styl rysowania nakładany na tekst.
 */
class DrawStyleSpan(
    val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            // Fill only switches the paint style, so any stroke width, join and cap already on the
            // paint stay as they were.
            if (style == Fill)
                paint.style = Paint.Style.FILL
            else if (style is Stroke) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // A join or cap value outside the three known ones falls back to MITER or BUTT.
                paint.strokeJoin = when (style.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clearing the path effect drops any dash or other effect set on the paint
                // earlier, so stroked text is drawn as a plain outline.
                paint.pathEffect = null
            }
        }
    }
}
