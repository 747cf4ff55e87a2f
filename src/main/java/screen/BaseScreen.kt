package screen

import android.widget.Toast
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.transit.ui.BaseViewModel
import app.ui3.AppUiUtils
import kotlinx.coroutines.flow.StateFlow

/**
 * A screen with a title bar: a back arrow when [onBackClick] is given (else [navigationIcon]), [actions] and a close button (when
 * [onCloseClick] is given) at the end, the view model's errors in a dialog, and each new [toastMsg] as a toast.
 * Some screens name the back action [onBack] and the toasts [toastMessage]; with [isCustomNavigation] the bar
 * shows their own [navigationIcon] in place of the back arrow; [topBarColor] colours the bar and [titleColor] its title;
 * [showDivider] raises the bar's rule; [bottomBar] stands under the content (e.g. a save button). [onBackPressed] is
 * [onBack] under another caller's name.
 */
@Composable
fun BaseScreen(
    title: String,
    viewModel: BaseViewModel? = null,
    isLoading: StateFlow<Boolean>? = null,
    backgroundColor: Color = Color.White,
    toastMsg: StateFlow<String?>? = null,
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    topBarColor: Color = Color.White,
    isCustomNavigation: Boolean = false,
    onBack: (() -> Unit)? = null,
    toastMessage: StateFlow<String?>? = null,
    showDivider: Boolean = false,
    titleColor: Color? = null,
    onBackPressed: (() -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val onBackClick = onBackClick ?: onBack ?: onBackPressed
    ToastEffect(toastMsg ?: toastMessage) { viewModel?.clearToastMessage() }
    AppUiUtils.CommonScreenScaffold(
        title = title,
        viewModel = viewModel,
        isLoading = isLoading,
        containerColor = backgroundColor,
        topBarColor = topBarColor,
        titleColor = titleColor,
        onErrorDismiss = { viewModel?.clearErrorMessage() },
        topBarElevation = if (showDivider) 1.dp else 0.5.dp,
        navigationIcon = if (isCustomNavigation) navigationIcon else onBackClick?.let { back ->
            { IconButton(onClick = back) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } }
        } ?: navigationIcon,
        actions = {
            actions?.invoke()
            if (onCloseClick != null) {
                IconButton(onClick = onCloseClick) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        },
        content = if (bottomBar == null) content else {
            {
                Column {
                    Box(Modifier.weight(1f)) { content() }
                    bottomBar()
                }
            }
        },
    )
}

/**
 * [BaseScreen] with its colours given as packed colour values (0 is transparent) and the bar's [elevation] in dp.
 */
@Composable
fun BaseScreen(
    title: String,
    viewModel: BaseViewModel?,
    isLoading: StateFlow<Boolean>? = null,
    topBarColor: Long,
    backgroundColor: Long,
    elevation: Long,
    isCustomNavigation: Boolean = false,
    onBack: (() -> Unit)? = null,
    toastMessage: StateFlow<String?>? = null,
    actions: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    AppUiUtils.CommonScreenScaffold(
        title = title,
        viewModel = viewModel,
        isLoading = isLoading,
        topBarElevation = elevation.toInt().dp,
        topBarColor = Color(topBarColor.toULong()),
        containerColor = Color(backgroundColor.toULong()),
        onErrorDismiss = { viewModel?.clearErrorMessage() },
        navigationIcon = if (isCustomNavigation || onBack == null) null else {
            { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } }
        },
        actions = actions,
        content = content,
    )
    ToastEffect(toastMessage) { viewModel?.clearToastMessage() }
}

/** Shows each new non-empty message of [toastMsg] as a toast, then runs [onShown], which clears it, so that a return here shows it no more. */
@Composable
internal fun ToastEffect(toastMsg: StateFlow<String?>?, onShown: () -> Unit = {}) {
    val context = LocalContext.current
    if (toastMsg != null) {
        val message = toastMsg.collectAsState().value
        LaunchedEffect(message) {
            if (!message.isNullOrEmpty()) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show(); onShown() }
        }
    }
}
