// Bridge, not first-commit code: Q.D2_2.a.a(modifier, thickness, color, composer, changed, default) stands for
// material3's HorizontalDivider(modifier, thickness in dp, color) as lowered code calls it, with its default mask.
package Q

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lowered.call
import lowered.colorOf
import lowered.isDefault

class D2_2 private constructor() {
    fun a(modifier: Modifier?, thickness: Number, color: Any?, composer: Composer, changed: Int, default: Int) = composer.call(0) {
        HorizontalDivider(
            if (default.isDefault(0) || modifier == null) Modifier else modifier,
            if (default.isDefault(1)) DividerDefaults.Thickness else thickness.toFloat().dp,
            if (default.isDefault(2)) DividerDefaults.color else colorOf(color),
        )
    }

    companion object {
        @JvmField val a = D2_2()
    }
}
