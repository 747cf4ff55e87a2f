package component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import app.ui.dialog.PermissionDialogContent

/**
 * Asks for a permission that was refused: the dialog (app.ui.dialog.PermissionDialogContent's surface,
 * kind 1): [icon], [message], its settings row ([onConfirm]) and its close row ([onDismiss]).
 */
@Composable
fun PermissionDialog(icon: Int, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        remember(icon, message, onConfirm, onDismiss) { PermissionDialogContent(icon, message, onConfirm, onDismiss, 1) }(currentComposer, 0)
    }
}
