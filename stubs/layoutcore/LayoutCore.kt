// Glue, not first-commit code: layoutcore's objects are foundation-layout's pieces under the names lowered code
// reads them by: Boxes.boxPolicy / Columns.columnPolicy = the Box and Column
// measure policies (as layouts.BoxPolicies / ColumnPolicies), ColumnModifiers.weight = ColumnScope's Modifier.weight.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layoutcore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object Boxes {
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        layouts.BoxPolicies.boxPolicy(alignment, propagateMinConstraints)
}

object Columns {
    @JvmStatic
    fun columnPolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        layouts.ColumnPolicies.columnPolicy(vertical, horizontal, composer, changed)
}

object ColumnModifiers {
    @JvmStatic
    fun weight(modifier: Modifier, weight: Float): Modifier = with(ColumnScopeInstance) { modifier.weight(weight) }
}
