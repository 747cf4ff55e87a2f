// Forwarding object, not first-commit code: androidx.compose.foundation.layout.c_2 stands for foundation's size
// modifiers as lowered code calls them (the Dp arguments as floats, default masks as ints), so that those lines stay
// as written: c = fillMaxWidth(f), d = fillMaxWidth(), b = fillMaxHeight(), e = height, n = width,
// g = defaultMinSize(minWidth, minHeight, mask), o = heightIn(min, max, mask), q = wrapContentHeight().
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun d(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun b(modifier: Modifier): Modifier = modifier.fillMaxHeight()
    @JvmStatic fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun e(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)
    @JvmStatic fun n(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)
    @JvmStatic fun n(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    fun n(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

    @JvmStatic
    fun g(modifier: Modifier, minWidth: Float, minHeight: Float, mask: Int): Modifier = modifier.defaultMinSize(
        if (mask and 1 != 0) Dp.Unspecified else minWidth.dp, if (mask and 2 != 0) Dp.Unspecified else minHeight.dp,
    )

    @JvmStatic
    fun o(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = modifier.heightIn(
        if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp,
    )

    @JvmStatic fun q(modifier: Modifier, align: Any?, mask: Int): Modifier = modifier.wrapContentHeight()
    /** p = wrapContentWidth (the default alignment: centred), as the weekday labels and rows call it. */
    @JvmStatic fun p(modifier: Modifier, align: Any?, mask: Int): Modifier = modifier.wrapContentWidth()
    /** r = wrapContentSize (the default alignment: centred), as the guide's notification page calls it. */
    @JvmStatic fun r(modifier: Modifier, align: Any?, mask: Int): Modifier = modifier.wrapContentSize()
    /** c (as a value) = fillMaxWidth() (the whole width); k(modifier, size) = size(size.dp); l = size(width, height). */
    @JvmField val c: Modifier = Modifier.fillMaxWidth()
    /** b (as a value) = fillMaxHeight() (the whole height), as b(modifier) is. */
    @JvmField val b: Modifier = Modifier.fillMaxHeight()
    @JvmStatic fun k(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
    @JvmStatic fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic fun l(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
    /** a(modifier, minWidth, minHeight) = defaultMinSize (NaN = unspecified). */
    @JvmStatic fun a(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.defaultMinSize(minWidth.dp, minHeight.dp)
}
