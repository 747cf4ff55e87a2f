// Glue, not first-commit code: b1.v_2 holds Compose UI unit's sp under its minified name: y(n) = n.sp, x(d) = d.sp.
package b1

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object v_2 {
    @JvmStatic fun y(value: Int): TextUnit = value.sp
    @JvmStatic fun x(value: Double): TextUnit = value.sp
}
