package dialog

import androidx.compose.runtime.Composable
import app.ui.UiHelpers

/** A message with an optional title and one close button, closed through [onDismissRequest]. */
@Composable
fun MessageDialog(message: String, title: String? = null, onDismissRequest: () -> Unit) {
    UiHelpers.renderMessageDialog(title, message, onDismissRequest)
}
