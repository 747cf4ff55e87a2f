package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.UiHelpers

// The dialogs as the last-train alarm screen names them (lasttrain.alarm.BriraRelScreen): the app's own dialogs.
object Dialogs {
    /** A question with confirm and cancel buttons (UiHelpers.renderConfirmationDialog). */
    @Composable
    fun ConfirmDialog(message: String, confirmColor: Color, confirmText: String, onDismiss: () -> Unit, onConfirm: () -> Unit) =
        UiHelpers.renderConfirmationDialog(
            message = message, confirmButtonColor = confirmColor, confirmButtonLabel = confirmText,
            onDismiss = onDismiss, onConfirm = onConfirm,
        )

    /** A message with one button ([confirmText], else "close") that runs [onConfirm] (UiHelpers.renderMessageDialog). */
    @Composable
    fun MessageDialog(message: String, confirmText: String?, onConfirm: () -> Unit) =
        UiHelpers.renderMessageDialog(null, message, onConfirm, confirmText)
}
