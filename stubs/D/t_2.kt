// Bridge, not first-commit code: D.t_2 stands for foundation-layout's Box measure policies: e = maybeCachedBoxMeasurePolicy
// (alignment, propagateMinConstraints), f = rememberBoxMeasurePolicy(alignment, propagateMinConstraints).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import lowered.callValue

object t_2 {
    @JvmStatic
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun f(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy =
        composer.callValue(0) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}
