package utils

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import colors.ColorButton
import colors.ColorWhite

/** An on/off switch; while not [enabled] it shows [checked] and ignores taps. */
@Composable
fun ToggleSwitch(checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = SwitchDefaults.colors(checkedThumbColor = ColorWhite, checkedTrackColor = ColorButton, checkedTrackAlpha = 1f),
    )
}
