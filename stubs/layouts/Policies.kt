// Bridge, not first-commit code: layouts.BoxPolicies.boxPolicy is foundation-layout's Box measure policy,
// layouts.ColumnPolicies.columnPolicy a Column's (as D.A_2.a);
// layouts.RowPolicies.rowPolicy is a Row's (as D.z0_2.b), layouts.Spacers.spacer(composer, modifier) foundation's Spacer (as D.d_2.b).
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
    @JvmStatic
    fun columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        D.A_2.a(vertical, horizontal, composer, changed)
}

object RowPolicies {
    @JvmStatic
    fun rowPolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        D.z0_2.b(horizontal, vertical, composer, changed)

    @JvmStatic
    fun measurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        D.z0_2.b(horizontal, vertical, composer, changed)

    @JvmStatic
    fun rowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        D.z0_2.b(horizontal, vertical, composer, changed)
}

object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: androidx.compose.ui.Modifier) = D.d_2.b(composer, modifier)
}
