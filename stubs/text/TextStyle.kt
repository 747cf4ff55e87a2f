// Bridge, not first-commit code: text.TextStyle is Compose's TextStyle; its 9-argument lowered call (color, fontSize,
// fontWeight, letterSpacing, fontFamily, textAlign, lineHeight, textIndent, default mask) is O0.M_2.
package text

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent

typealias TextStyle = androidx.compose.ui.text.TextStyle

fun TextStyle(
    color: Any?, fontSize: Any?, fontWeight: FontWeight?, letterSpacing: Any?, fontFamily: FontFamily?,
    textAlign: Any?, lineHeight: Any?, textIndent: TextIndent?, mask: Int,
): TextStyle = O0.M_2(color, fontSize, fontWeight, letterSpacing, fontFamily, textAlign, lineHeight, textIndent, mask)
