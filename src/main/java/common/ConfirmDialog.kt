package common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.altezo.android.R

/**
 * A confirmation with an optional title (its caller: the nearby-places page's
 * location permission prompt): OK runs [onConfirm], cancel or a tap outside runs [onDismiss].
 */
@Composable
fun ConfirmDialog(title: String?, message: String, onConfirm: () -> Any?, onDismiss: () -> Any?) = AlertDialog(
    onDismissRequest = { onDismiss() },
    title = title?.let { { Text(it) } },
    text = { Text(message) },
    confirmButton = { TextButton(onClick = { onConfirm() }) { Text(stringResource(R.string.ok)) } },
    dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) } },
)
