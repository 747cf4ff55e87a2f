package dialogs

import android.text.Html
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.DialogProperties
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import com.altezo.android.R

/**
 * A question with a confirm button ([confirmLabel] in [confirmColor]) and, when [showCancelButton], a cancel button;
 * with [isHtmlContent] the message is HTML. [dismissible] lets a tap outside close it as a cancel.
 */
@Composable
fun ActionDialog(
    title: String?,
    message: String,
    confirmColor: Color,
    confirmLabel: String,
    showCancelButton: Boolean = true,
    isHtmlContent: Boolean = false,
    dismissible: Boolean = true,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val text = if (isHtmlContent) Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString() else message
    AlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = dismissible),
        title = title?.let { { Text(it, fontWeight = FontWeight.Bold) } },
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmLabel, color = confirmColor, fontWeight = FontWeight.Bold) }
        },
        dismissButton = if (showCancelButton) {
            { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel), color = ColorPalette.cancelText) } }
        } else null,
    )
}

/** An error's [message] (with an optional [title]) and a close button. */
@Composable
fun ErrorDialog(message: String, title: String?, onDismiss: () -> Unit) =
    UiHelpers.renderMessageDialog(title, message, onDismiss)

/** A notice: [title], [content] and a close button. */
@Composable
fun SimpleDialog(title: String?, content: String, onDismiss: () -> Unit) =
    UiHelpers.renderMessageDialog(title, content, onDismiss)
