// Glue, not first-commit code: units.TextUnits builds sp text units (Int.sp, Double.sp).
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TextUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
    @JvmStatic fun spDecimal(value: Double): TextUnit = value.sp
}
