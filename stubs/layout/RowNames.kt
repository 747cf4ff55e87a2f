// Glue, not first-commit code: layout.Rows.rowPolicy is a Row's measure policy (layouts.RowPolicies.rowPolicy),
// layout.RowScopeImpl.INSTANCE a Row's scope (weight).
package layout

import androidx.compose.foundation.layout.Arrangement as FoundationArrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

typealias Rows = layouts.RowPolicies

/** A Row's scope as lowered code holds it: weight(modifier, weight, fill) is RowScope's Modifier.weight. */
class RowScopeImpl private constructor(private val scope: RowScope) {
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(scope) { modifier.weight(weight, fill) }

    companion object {
        @JvmField val INSTANCE = RowScopeImpl(rowScope())

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        private fun rowScope(): RowScope = androidx.compose.foundation.layout.RowScopeInstance
    }
}
