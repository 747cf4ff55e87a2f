// Bridge, not first-commit code: D.t_2 stands for foundation-layout's Box measure policies: e = maybeCachedBoxMeasurePolicy
// (alignment, propagateMinConstraints), f = rememberBoxMeasurePolicy(alignment, propagateMinConstraints).
// a(modifier, composer, changed) = an empty Box(modifier).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import lowered.call
import lowered.callValue
import androidx.compose.ui.Modifier

object t_2 {
    @JvmStatic
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun f(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy =
        composer.callValue(0) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }

    /** a(modifier, composer, changed) = an empty Box(modifier). */
    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = composer.call(0) { androidx.compose.foundation.layout.Box(modifier) }
}
