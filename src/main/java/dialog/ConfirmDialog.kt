package dialog

import androidx.compose.runtime.Composable
import app.ui.UiHelpers

/**
 * A notice with a [title], a [message] and one button, [okLabel], that runs [onConfirm] (the summary's force-update
 * popup: its only way out is the button, so back and a tap outside do nothing). Its
 * caller: app.transit.ui.TransitSummaryContent.
 */
@Composable
fun ConfirmDialog(title: String, message: String, onConfirm: () -> Unit, okLabel: String) {
    UiHelpers.renderMessageDialog(title, message, onConfirm, okLabel, dismissible = false)
}
