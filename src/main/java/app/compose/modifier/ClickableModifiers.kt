package app.compose.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** The click of the permission dialog's rows (app.ui.dialog.PermissionDialogContent). */
object ClickableModifiers {
    /** [modifier] that runs [onClick] when tapped while [enabled]; [defaults] bit 2 takes [enabled] as true. */
    @JvmStatic
    fun clickable(defaults: Int, modifier: Modifier, onClick: () -> Any?, enabled: Boolean): Modifier =
        modifier.clickable(enabled = defaults and 2 != 0 || enabled) { onClick() }
}
