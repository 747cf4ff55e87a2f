// Bridge, not first-commit code: D.z0_2.b stands for foundation-layout's rowMeasurePolicy(horizontalArrangement,
// verticalAlignment), the measure policy of a lowered Row.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import lowered.callValue

object z0_2 {
    @JvmStatic
    fun b(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composer.callValue(0) { rowMeasurePolicy(horizontal, vertical) }
}
