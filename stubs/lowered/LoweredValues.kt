// Stand-in glue, not first-commit code: lowered callers hand value classes (Color, TextUnit) to bridges either as
// the value class or as its packed long (0L where a default mask bit says "not given"); these read both forms.
package lowered

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** True when bit [index] of a lowered call's default mask says the parameter was left out. */
fun Int.isDefault(index: Int): Boolean = (this shr index) and 1 != 0

/** A colour given as Color or as its packed long. */
fun colorOf(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

/** A text unit given as TextUnit or as its packed long (unit type in bits 32-39, float bits below). */
fun textUnitOf(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Long -> when (value and 0xFF00000000L) {
        0x100000000L -> Float.fromBits(value.toInt()).sp
        0x200000000L -> Float.fromBits(value.toInt()).em
        else -> TextUnit.Unspecified
    }
    else -> TextUnit.Unspecified
}
