package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.UiHelpers
import lowered.call
import lowered.colorOf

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

    /** The lowered question with a [title] (the reroute sheet's warning, unnamed.RerouteContentLambda): confirm and cancel. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun confirmDialog(
        title: String, message: String, confirmColor: Any?, confirmText: String, cancelText: String, onDismiss: Function0<*>,
        onConfirm: Function0<*>, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        UiHelpers.renderConfirmationDialog(
            title = title, message = message, confirmButtonColor = colorOf(confirmColor), confirmButtonLabel = confirmText,
            dismissButtonLabel = cancelText, onDismiss = onDismiss as () -> Unit, onConfirm = onConfirm as () -> Unit,
        )
    }
}
