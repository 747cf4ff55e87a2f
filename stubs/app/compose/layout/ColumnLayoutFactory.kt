// Glue, not first-commit code: app.compose.layout.ColumnLayoutFactory.columnMeasurePolicy is foundation-layout's
// columnMeasurePolicy (the bridge D.A_2.a) under the parameter names that lowered code passes by name.
package app.compose.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnLayoutFactory {
    @JvmStatic
    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, flags: Int,
    ): MeasurePolicy = D.A_2.a(verticalArrangement, horizontalAlignment, composer, flags)
}
