package app.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.res.stringResource
import com.altezo.android.R

/**
 * The main screen's start-up pieces (app.maintab.ShowcaseContent): the first-UI-event hook and the welcome guide's
 * dialogs, each step's button handing on to the next step, and the campaign popup. No first-commit body: each shows
 * what its caller hands it and runs the caller's action on its buttons.
 */
object ExifReflectionLoader {
    /** Runs [onFirstUiEvent] once, after the main screen's first frame has been drawn. */
    @Composable
    fun doFirstUIEvent(onFirstUiEvent: () -> Any?) {
        LaunchedEffect(Unit) {
            withFrameNanos { }
            onFirstUiEvent()
        }
    }

    /** The guide's first step: welcome (or welcome back after an update), and the permissions still to give. */
    @Composable
    fun StartupDialog(updateApp: Boolean, permissionsGranted: Boolean, onNext: () -> Any?) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(if (updateApp) R.string.guide_welcome_back_title else R.string.guide_welcome_title)) },
            text = { Text(stringResource(if (permissionsGranted) R.string.guide_welcome_message else R.string.guide_welcome_permissions_message)) },
            confirmButton = { TextButton(onClick = { onNext() }) { Text(stringResource(R.string.guide_next)) } },
        )
    }

    /** The guide's last step: the app is ready; the button closes the guide. */
    @Composable
    fun FallbackDialog(onClose: () -> Any?) {
        AlertDialog(
            onDismissRequest = { onClose() },
            title = { Text(stringResource(R.string.guide_done_title)) },
            text = { Text(stringResource(R.string.guide_done_message)) },
            confirmButton = { TextButton(onClick = { onClose() }) { Text(stringResource(R.string.ok)) } },
        )
    }

    /** A campaign's popup: [onOpen] shows the campaign, [onClose] closes the popup. */
    @Composable
    fun CampaignDialog(onOpen: () -> Any?, onClose: () -> Any?) {
        AlertDialog(
            onDismissRequest = { onClose() },
            text = { Text(stringResource(R.string.campaign_popup_message)) },
            confirmButton = { TextButton(onClick = { onOpen() }) { Text(stringResource(R.string.campaign_popup_open)) } },
            dismissButton = { TextButton(onClick = { onClose() }) { Text(stringResource(R.string.close)) } },
        )
    }
}
