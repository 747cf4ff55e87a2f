// Forwarding object, not first-commit code: b1.v_2.y(n) and b1.v_2.x(d) stand for n.sp and d.sp
// (androidx.compose.ui.unit) as lowered code writes them, so that those lines stay as written.
package b1

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object v_2 {
    @JvmStatic fun y(value: Int): TextUnit = value.sp
    @JvmStatic fun x(value: Double): TextUnit = value.sp
}
