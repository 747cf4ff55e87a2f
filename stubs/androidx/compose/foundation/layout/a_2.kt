// Forwarding object, not first-commit code: androidx.compose.foundation.layout.a_2 stands for foundation's padding
// as lowered code calls it (Dp arguments as floats; a mask bit set = that argument left at 0): k = padding(all),
// l = padding(horizontal, vertical), m = padding(horizontal, vertical, mask), n = padding(start, top, end, bottom),
// o = padding(start, top, end, bottom, mask), b = PaddingValues(start, top, end, bottom, mask); g(modifier, offset) =
// Modifier.offset { offset(density) } (the lambda gives an IntOffset); j(modifier, paddingValues) = padding(paddingValues).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    private fun Int.given(bit: Int, value: Float) = if (this and bit != 0) 0.dp else value.dp

    @JvmStatic fun j(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    @JvmStatic fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /** h(modifier, vertical, mask) = padding(vertical = ...), the horizontal left at 0. */
    @JvmStatic fun h(modifier: Modifier, vertical: Float, mask: Int): Modifier = modifier.padding(vertical = mask.given(1, vertical))
    @JvmStatic fun k(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
    /** f(modifier, size) = height(IntrinsicSize.Min / Max) (the enum's ordinal, as lowered code hands it). */
    @JvmStatic fun f(modifier: Modifier, size: Int): Modifier = modifier.height(if (size == 0) IntrinsicSize.Min else IntrinsicSize.Max)
    /** i(modifier, x, y, mask) = offset(x, y) (a mask bit set = that argument left at 0). */
    @JvmStatic fun i(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier = modifier.offset(mask.given(1, x), mask.given(2, y))
    @JvmStatic fun l(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun l(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun m(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(mask.given(1, horizontal), mask.given(2, vertical))

    @JvmStatic
    fun n(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(mask.given(1, start), mask.given(2, top), mask.given(4, end), mask.given(8, bottom))

    @JvmStatic
    fun b(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
        PaddingValues(mask.given(1, start), mask.given(2, top), mask.given(4, end), mask.given(8, bottom))

    @JvmStatic
    fun g(modifier: Modifier, offset: (Any?) -> Any?): Modifier =
        modifier.offset { offset(this) as androidx.compose.ui.unit.IntOffset }
}
