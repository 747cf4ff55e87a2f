// Bridge, not first-commit code: D.A_2.a stands for foundation-layout's columnMeasurePolicy(verticalArrangement,
// horizontalAlignment), the measure policy of a lowered Column.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import lowered.callValue

object A_2 {
    @JvmStatic
    fun a(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composer.callValue(0) { columnMeasurePolicy(vertical, horizontal) }
}
