package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.compose.color.ColorPalette
import lowered.call

/**
 * A notice with two buttons, as the route result's alerts show it: the confirm button labelled [dismissText] in the
 * colour [confirmText] runs [onDismiss], the close button labelled [icon] runs [onConfirm], as does a tap outside.
 * (The names are the callers': the colour, the confirm label and the close label come in that order, and the confirm
 * label's action comes last, as the limit dialog's マイページ opens the alarms and its 閉じる closes.)
 */
@Composable
fun renderInfoDialog(
    title: String?,
    message: String?,
    confirmText: Color?,
    dismissText: String,
    icon: String?,
    onConfirm: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
) {
    AlertDialog(
        onDismissRequest = { onConfirm?.invoke() },
        confirmButton = {
            TextButton(onClick = { onDismiss?.invoke() }) {
                Text(dismissText, color = confirmText ?: ColorPalette.dialogButtonColor, fontWeight = FontWeight.Bold)
            }
        },
        dismissButton = icon?.let { { TextButton(onClick = { onConfirm?.invoke() }) { Text(it, color = ColorPalette.cancelText) } } },
        title = title?.let { { Text(it, fontWeight = FontWeight.Bold) } },
        text = message?.let { { Text(it, color = ColorPalette.dialogMessage) } },
    )
}

@JvmName("renderInfoDialogLowered")
fun renderInfoDialog(
    title: String?, message: String?, confirmText: Color?, dismissText: String, icon: String?,
    onConfirm: (() -> Unit)?, onDismiss: (() -> Unit)?, composer: Composer, changed: Int, changed1: Int,
) = composer.call(0) { renderInfoDialog(title, message, confirmText, dismissText, icon, onConfirm, onDismiss) }
