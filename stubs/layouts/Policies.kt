// Bridge, not first-commit code: layouts.BoxPolicies.boxPolicy is foundation-layout's Box measure policy,
// layouts.ColumnPolicies.columnPolicy a Column's (as D.A_2.a), layouts.Arrangements.vertical a Column's default
// arrangement (Arrangement.Top).
package layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object BoxPolicies {
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxComposable.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

object ColumnPolicies {
    @JvmStatic
    fun columnPolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        D.A_2.a(vertical, horizontal, composer, changed)
}

object Arrangements {
    @JvmField val vertical: Arrangement.Vertical = Arrangement.Top
}
