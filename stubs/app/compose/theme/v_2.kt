// Forwarding object, not first-commit code: app.compose.theme.v_2 is a shortened name under which lowered code
// reaches text units and saveable state: y(n) / x(d) = n.sp / d.sp (as b1.v_2), H(inputs, saver, key, init,
// composer, changed, default) = rememberSaveable(*inputs, saver, key, init) with its default mask (bit 2: key).
package app.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import lowered.callValue
import lowered.isDefault

object v_2 {
    @JvmStatic fun y(value: Int): TextUnit = value.sp
    @JvmStatic fun x(value: Double): TextUnit = value.sp

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun H(inputs: Array<Any>, saver: Saver<*, *>, key: String?, init: () -> Any?, composer: Composer, changed: Int, default: Int): Any? =
        composer.callValue(0) {
            rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, key = if (default.isDefault(2)) null else key, init = init as () -> Any)
        }
}
