// Bridge, not first-commit code: O0.M_2(color, fontSize, fontWeight, letterSpacing, fontFamily, textAlign, lineHeight,
// textIndent, mask) stands for the TextStyle constructor as lowered code calls it; mask is TextStyle's default mask
// (bit 0 color, 1 fontSize, 2 fontWeight, 5 fontFamily, 7 letterSpacing, 15 textAlign, 17 lineHeight, 18 textIndent).
package O0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import lowered.colorOf
import lowered.isDefault
import lowered.textUnitOf

fun M_2(
    color: Any?, fontSize: Any?, fontWeight: FontWeight?, letterSpacing: Any?, fontFamily: FontFamily?,
    textAlign: Any?, lineHeight: Any?, textIndent: TextIndent?, mask: Int,
): TextStyle = TextStyle(
    color = if (mask.isDefault(0)) Color.Unspecified else colorOf(color),
    fontSize = if (mask.isDefault(1)) TextUnit.Unspecified else textUnitOf(fontSize),
    fontWeight = if (mask.isDefault(2)) null else fontWeight,
    fontFamily = if (mask.isDefault(5)) null else fontFamily,
    letterSpacing = if (mask.isDefault(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
    textAlign = when {
        mask.isDefault(15) -> TextAlign.Unspecified
        textAlign is TextAlign -> textAlign
        else -> TextAlign.values().firstOrNull { it.toString() == alignNames[textAlign as Int] } ?: TextAlign.Unspecified
    },
    lineHeight = if (mask.isDefault(17)) TextUnit.Unspecified else textUnitOf(lineHeight),
    textIndent = if (mask.isDefault(18)) null else textIndent,
)

private val alignNames = mapOf(1 to "Left", 2 to "Right", 3 to "Center", 4 to "Justify", 5 to "Start", 6 to "End")

/** O0.M_2 as a type: TextStyle. */
typealias M_2 = TextStyle
