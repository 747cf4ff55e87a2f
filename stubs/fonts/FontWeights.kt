// Glue, not first-commit code: fonts.FontWeights are the airplane search form's font weights under the names its
// lowered sections read: labelWeight the bold row label (as TransitConditionItem's label), fieldWeight the airport
// and date fields' normal weight.
package fonts

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField val labelWeight: FontWeight = FontWeight.Bold
    @JvmField val fieldWeight: FontWeight = FontWeight.Normal
}
