// Glue, not first-commit code: fonts.TextWeights.label is the font weight of a caption label (FontWeight.W600).
package fonts

import androidx.compose.ui.text.font.FontWeight

object TextWeights {
    @JvmField val label: FontWeight = FontWeight.W600
}
