package app.ui.popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import androidx.compose.ui.res.stringResource
import com.altezo.android.R

/** The bookmark list is full: [onConfirm] opens My Data's bookmark list to make room, [onDismiss] closes. */
@Composable
fun FailLimitDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    UiHelpers.renderConfirmationDialog(
        message = stringResource(R.string.bookmark_failed_limit),
        confirmButtonColor = ColorPalette.dialogButtonColor,
        confirmButtonLabel = stringResource(R.string.mydata),
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    )
}

/** The screenshot popup: [firstLabel] runs [onFirst] (share), [secondLabel] runs [onSecond] (view); a tap outside runs [onDismiss]. */
@Composable
fun ScreenshotPopup(
    title: String?, message: String, firstLabel: String, secondLabel: String, icon: Any?, onDismiss: () -> Unit,
    onFirst: () -> Unit, onSecond: () -> Unit, extra: Any?,
) {
    UiHelpers.renderTwoActionDialog(title, message, firstLabel, secondLabel, onDismiss, onFirst, onSecond, currentComposer, 0)
}
