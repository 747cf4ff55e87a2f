package app.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.timetable.select.IntroPermissionContent
import app.ui.dialog.ScreenContentLambda2
import com.altezo.android.R

/**
 * The main screen's start-up pieces (app.maintab.ShowcaseContent): the first-UI-event hook, the welcome guide's
 * first and last steps, which show the guide's pages (each page's button hands on to the next step), and the
 * campaign popup, which shows what its caller hands it and runs the caller's action on its buttons.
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

    /**
     * The guide's first step: the welcome card (app.ui.dialog.ScreenContentLambda2 1): welcome (or
     * welcome back after an update) and the permissions still to give; 次へ goes on.
     */
    @Composable
    fun StartupDialog(updateApp: Boolean, permissionsGranted: Boolean, onNext: () -> Any?) {
        val title = stringResource(if (updateApp) R.string.guide_welcome_back_title else R.string.guide_welcome_title)
        val message = stringResource(if (permissionsGranted) R.string.guide_welcome_message else R.string.guide_welcome_permissions_message)
        val next: () -> Unit = { onNext() }
        // The card's compact spacing on a short screen
        val compact = androidx.compose.ui.platform.LocalConfiguration.current.screenHeightDp < 640
        GuidePage(remember(title, message, compact) { ScreenContentLambda2(1, title, message, next, compact) }, null)
    }

    /** The guide's last step: the various-functions page (IntroPermissionContent 11), whose 今すぐ試す closes the guide. */
    @Composable
    fun FallbackDialog(onClose: () -> Any?) {
        GuidePage(remember { IntroPermissionContent({ onClose() }, 11) }, null)
    }

    /**
     * One page of the guide in a dialog: [page], a lowered card; with [onClose], the close
     * icon (IntroPermissionContent 0) above its top end, which skips the step.
     */
    @Composable
    fun GuidePage(page: (Composer, Int) -> Any?, onClose: (() -> Unit)?) {
        Dialog({}, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
            Box {
                page(currentComposer, 0)
                if (onClose != null) {
                    Box(Modifier.align(Alignment.TopEnd).padding(end = 24.dp)) { IntroPermissionContent(onClose, 0)(currentComposer, 0) }
                }
            }
        }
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
