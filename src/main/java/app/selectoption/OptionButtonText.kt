/*
 * Composable button label that reads its text from a shared reference each time it composes.
 */
package app.selectoption

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import kotlin.jvm.internal.Ref

class OptionButtonText(
    private val labelRef: Ref.ObjectRef<String>,
    private val optionsState: MutableState<Collection<*>>
) {
    @Composable
    operator fun invoke() {
        // The text turns to the disabled color while the options collection is empty, the same
        // condition OptionSelectorContent uses to disable the button.
        Text(
            text = labelRef.element,
            color = if (optionsState.value.isNotEmpty()) ColorPalette.buttonText else ColorPalette.disabledButtonText,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
