// Bridge, not first-commit code: Q.V1_2.a(selected, onClick, enabled, interactionSource, colors, composer, changed)
// stands for material's RadioButton as lowered code calls it (a null onClick: the row around it takes the tap).
package Q

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composer
import lowered.call

object V1_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(selected: Boolean, onClick: Function0<*>?, enabled: Boolean, interactionSource: MutableInteractionSource?,
          colors: RadioButtonColors, composer: Composer, changed: Int) = composer.call(0) {
        RadioButton(selected, onClick as (() -> Unit)?, enabled = enabled, interactionSource = interactionSource, colors = colors)
    }
}
