// Glue, not first-commit code: Compose UI text's types under their minified names in package O0 (served:
// androidx.compose.ui.text): L_2.e / L_2.d = a TextRange's min / max.
package O0

import androidx.compose.ui.text.TextRange

object L_2 {
    @JvmStatic fun e(range: TextRange): Int = range.min
    @JvmStatic fun d(range: TextRange): Int = range.max
}
