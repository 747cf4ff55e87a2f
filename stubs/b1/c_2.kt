// Bridge, not first-commit code: b1.c_2.a(enabled, onBack, composer, changed, default) is Activity Compose's
// BackHandler(enabled, onBack) as lowered code calls it (bit 0 of default: enabled left out, so true).
package b1

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.constrain
import lowered.call
import lowered.isDefault

object c_2 {
    /** Constraints as lowered text layout builds them: c(maxWidth, minWidth, mask) leaves the heights open (mask bits
     *  2 and 3), b(minWidth, maxWidth, minHeight, maxHeight), v(constraints, size) = constrain(size), q(size) = the
     *  largest other dimension that Constraints can hold beside a dimension of that size. */
    @JvmStatic fun c(maxWidth: Int, minWidth: Int, mask: Int) = androidx.compose.ui.unit.Constraints(minWidth = minWidth, maxWidth = maxWidth)
    @JvmStatic fun b(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int) =
        androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight, maxHeight)
    @JvmStatic fun v(constraints: androidx.compose.ui.unit.Constraints, size: androidx.compose.ui.unit.IntSize) =
        constraints.constrain(size)
    @JvmStatic fun q(size: Int): Int = when {
        size < 0x1FFF -> 0x3FFFF - 1
        size < 0x7FFF -> 0xFFFF - 1
        size < 0xFFFF -> 0x7FFF - 1
        size < 0x3FFFF -> 0x1FFF - 1
        else -> throw IllegalArgumentException("Can't represent a size of $size in Constraints")
    }

    @JvmStatic
    fun a(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, default: Int) =
        composer.call(0) { BackHandler(default.isDefault(0) || enabled, onBack) }
}
