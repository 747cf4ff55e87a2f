// Glue, not first-commit code: foundation-layout's row and column scopes under their minified names in package D.
// D0_2.a is the row scope instance (a(modifier, weight, fill) = Modifier.weight); C_2.a the column scope instance and
// C_2.b(modifier, weight) its weight with fill.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

class D0_2 private constructor(scope: RowScope) : RowScope by scope {
    fun a(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)

    companion object {
        @JvmField
        val a: D0_2 = D0_2(RowScopeInstance)
    }
}

object C_2 {
    @JvmField
    val a: ColumnScope = ColumnScopeInstance

    @JvmStatic
    fun b(modifier: Modifier, weight: Float): Modifier = with(a) { modifier.weight(weight) }
}
