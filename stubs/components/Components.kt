// Glue, not first-commit code: components.Components.string(composer, id) is stringResource(id) read with an
// explicit composer; radioOption(changed, composer, label, onClick, selected) is the app's radio row as the reroute
// sheet (unnamed.RerouteContentLambda) calls it, written from that caller: the radio button and its label, the whole
// row tappable.
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import lowered.call
import lowered.callValue

object Components {
    @JvmStatic
    fun string(composer: Composer, id: Int): String = composer.callValue(0) { androidx.compose.ui.res.stringResource(id) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun radioOption(changed: Int, composer: Composer, label: String, onClick: Function0<*>, selected: Boolean) =
        composer.call(0) { RadioOption(label, onClick as () -> Unit, selected) }

    @Composable
    private fun RadioOption(label: String, onClick: () -> Unit, selected: Boolean) =
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected, onClick, colors = RadioButtonDefaults.colors(ColorPalette.radioSelected, ColorPalette.radioUnselected))
            Text(label, color = ColorPalette.textPrimary, fontSize = 15.sp)
        }
}
