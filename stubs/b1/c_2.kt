// Bridge, not first-commit code: b1.c_2.a(enabled, onBack, composer, changed, default) is Activity Compose's
// BackHandler(enabled, onBack) as lowered code calls it (bit 0 of default: enabled left out, so true).
package b1

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import lowered.call
import lowered.isDefault

object c_2 {
    @JvmStatic
    fun a(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, default: Int) =
        composer.call(0) { BackHandler(default.isDefault(0) || enabled, onBack) }
}
