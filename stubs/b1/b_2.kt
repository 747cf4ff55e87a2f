// Forwarding object, not first-commit code: b1.b_2 reads Compose's Constraints as lowered code does: h = maxWidth,
// j = minWidth, g = maxHeight, d = hasBoundedWidth.
package b1

import androidx.compose.ui.unit.Constraints

object b_2 {
    @JvmStatic fun h(constraints: Constraints): Int = constraints.maxWidth
    @JvmStatic fun j(constraints: Constraints): Int = constraints.minWidth
    @JvmStatic fun g(constraints: Constraints): Int = constraints.maxHeight
    @JvmStatic fun d(constraints: Constraints): Boolean = constraints.hasBoundedWidth
}
