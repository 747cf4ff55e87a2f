// Bridge, not first-commit code: layouts.BoxComposable is foundation-layout's Box measure policy as lowered code
// reaches it: box(alignment, propagateMinConstraints, composer, changed) = rememberBoxMeasurePolicy, and
// maybeCachedBoxMeasurePolicy as the library names it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layouts

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import lowered.callValue

object BoxComposable {
    @JvmStatic
    fun box(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy =
        composer.callValue(0) { androidx.compose.foundation.layout.rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }

    @JvmStatic
    fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
