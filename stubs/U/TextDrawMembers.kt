// Glue, not first-commit code: minified members of Compose UI's geometry, drawing and text layout types as the
// first commit's lowered code calls them when it draws a measured text itself (TorvofenContentLambda kind 0, the
// showcase bubble: DrawScope.drawText and TextMeasurer.measure inlined), each forwarding to the served library's
// public member (callers import U.*). The `a` of a boxed value (Size, Offset, Color) is the value itself here, as
// ImageBitmap.a is (UiMembers.kt).
package U

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Size / Offset / Color: a = the boxed value; Size.Companion d / b = width / height, Offset.Companion d / e = x / y. */
val Size.a: Size get() = this
val Offset.a: Offset get() = this
val Color.a: Color get() = this
fun Size.Companion.d(size: Size): Float = size.width
fun Size.Companion.b(size: Size): Float = size.height
fun Offset.Companion.d(offset: Offset): Float = offset.x
fun Offset.Companion.e(offset: Offset): Float = offset.y
/** Color.Companion.b(color, alpha) = color.copy(alpha); Dp.Companion.a(x, y) = Dp(x) == Dp(y). */
fun Color.Companion.b(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
fun Dp.Companion.a(x: Float, y: Float): Boolean = Dp(x) == Dp(y)

/** Animatable.d() = value; BoxWithConstraintsScope.b = constraints; Density.V(n) = n.toDp() (the dp as a float). */
fun Animatable<*, *>.d(): Any? = value
val BoxWithConstraintsScope.b: Constraints get() = constraints
fun Density.V(value: Int): Float = value.toDp().value

/** DrawScope.h0() = drawContext; DrawContext r() / C(size) = size, m() = canvas, b = transform. */
fun DrawScope.h0(): DrawContext = drawContext
fun DrawContext.r(): Size = size
fun DrawContext.C(size: Size) { this.size = size }
fun DrawContext.m(): Canvas = canvas
val DrawContext.b: DrawTransform get() = transform
/** DrawTransform: A(x, y) = translate, n(l, t, r, b, op) = clipRect (op 0 Difference, 1 Intersect), w(pivot, degrees) = rotate. */
fun DrawTransform.A(x: Float, y: Float) = translate(x, y)
fun DrawTransform.n(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) =
    clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
fun DrawTransform.w(pivot: Offset, degrees: Float) = rotate(degrees, pivot)

/** TextLayoutResult: a_4 = layoutInput, b = multiParagraph, c = size packed (width high, height low), d() = hasVisualOverflow. */
val TextLayoutResult.a_4: TextLayoutInput get() = layoutInput
val TextLayoutResult.b: MultiParagraph get() = multiParagraph
val TextLayoutResult.c: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
fun TextLayoutResult.d(): Boolean = hasVisualOverflow
/** TextLayoutInput: b = style, f = overflow as its int (1 Clip, 2 Ellipsis, 3 Visible). */
val TextLayoutInput.b: TextStyle get() = style
val TextLayoutInput.f: Int get() = when (overflow) { TextOverflow.Ellipsis -> 2; TextOverflow.Visible -> 3; else -> 1 }
/** TextStyle: a = its span style, b() = color. SpanStyle: a = its foreground (brush b() and alpha: the span's own),
 *  n = shadow (none: Shadow.None), m = textDecoration, p = drawStyle. */
val TextStyle.a: SpanStyle get() = toSpanStyle()
fun TextStyle.b(): Color = color
val SpanStyle.a: SpanStyle get() = this
fun SpanStyle.b(): Brush? = brush
val SpanStyle.n: Shadow get() = shadow ?: Shadow.None
val SpanStyle.m: TextDecoration? get() = textDecoration
val SpanStyle.p: DrawStyle? get() = drawStyle
/** MultiParagraphIntrinsics: a() = hasStaleResolvedFonts, b() = maxIntrinsicWidth. */
fun MultiParagraphIntrinsics.a(): Boolean = hasStaleResolvedFonts
fun MultiParagraphIntrinsics.b(): Float = maxIntrinsicWidth

/** MultiParagraph: a_4 = intrinsics, d / e = width / height, g(...) / h(...) = paint with a colour / a brush (blend
 *  mode as its int: 0 Clear, 1 Src, 2 Dst, 3 SrcOver). */
val MultiParagraph.a_4: MultiParagraphIntrinsics get() = intrinsics
val MultiParagraph.d: Float get() = width
val MultiParagraph.e: Float get() = height

fun MultiParagraph.g(canvas: Canvas, color: Color, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?, blendMode: Int) =
    paint(canvas, color, shadow, decoration, drawStyle, blendModeOf(blendMode))

fun MultiParagraph.h(
    canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?, blendMode: Int,
) = paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendModeOf(blendMode))

private fun blendModeOf(value: Int): BlendMode = when (value) {
    0 -> BlendMode.Clear
    1 -> BlendMode.Src
    2 -> BlendMode.Dst
    else -> BlendMode.SrcOver
}
