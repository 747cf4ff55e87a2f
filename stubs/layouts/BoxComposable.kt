// Bridge, not first-commit code: layouts.BoxComposable is foundation-layout's Box measure policy as lowered code
// reaches it: box(alignment, propagateMinConstraints, composer, changed) = rememberBoxMeasurePolicy, and
// maybeCachedBoxMeasurePolicy as the library names it; box(modifier, composer, changed) is an empty Box (as D.t_2.a).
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

    @JvmStatic
    fun box(modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int) = D.t_2.a(modifier, composer, changed)
}
