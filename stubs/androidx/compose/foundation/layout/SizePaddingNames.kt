// Glue, not first-commit code: the minified names under which the first commit's lowered code reaches
// foundation-layout's size and padding modifiers (served). Forwarding objects, so that the first commit's lines stay
// as written; left-out sides of a padding arrive as 0, which is padding's own default, so the masks change nothing.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers: c = fillMaxWidth(fraction), e = height, n = width (in dp). */
object c_2 {
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun e(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)
    @JvmStatic fun n(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    @JvmStatic fun n(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)
}

/** Padding modifiers (in dp): k = all sides, l and m = horizontal and vertical, o = start, top, end, bottom. */
object a_2 {
    @JvmStatic fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic fun k(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
    @JvmStatic fun l(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun l(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun m(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
