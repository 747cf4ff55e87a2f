package app.scaffold

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.compose.theme.BackNavigationIcon
import app.transit.ui.BaseViewModel
import app.ui3.AppUiUtils
import kotlinx.coroutines.flow.StateFlow

/**
 * The timetable screens' frame: a title bar whose back arrow runs [onLeftButtonClick], an optional [rightButton]
 * among its actions and the view model's error dialog (AppUiUtils.CommonScreenScaffold, which shows no progress
 * indicator for the loading state).
 */
@Composable
fun CommonScreenScaffold(
    title: String,
    viewModel: BaseViewModel?,
    isLoading: StateFlow<Boolean>? = null,
    onLeftButtonClick: () -> Unit,
    rightButton: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) = AppUiUtils.CommonScreenScaffold(
    title = title,
    viewModel = viewModel,
    isLoading = isLoading,
    navigationIcon = { BackNavigationIcon(onLeftButtonClick) },
    actions = rightButton,
    content = content,
)

/** The scaffolds of the route screens, over the app's common screen scaffold (AppUiUtils.CommonScreenScaffold). */
object CommonScreenScaffold {
    /**
     * The search result screen: no title bar of its own, the view model's errors as a dialog, and each new
     * [toastMsg] as a toast.
     */
    @Composable
    fun showSearchResultRoute(
        viewModel: BaseViewModel?,
        isLoading: StateFlow<Boolean>?,
        connectedState: StateFlow<Boolean>?,
        backgroundColor: Color,
        containerColor: Color,
        toastMsg: StateFlow<String?>?,
        content: @Composable () -> Unit,
    ) {
        if (toastMsg != null) {
            val context = LocalContext.current
            val message = toastMsg.collectAsState().value
            LaunchedEffect(message) {
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    viewModel?.clearToastMessage()
                }
            }
        }
        AppUiUtils.CommonScreenScaffold(
            viewModel = viewModel, isLoading = isLoading, isProcessing = connectedState,
            topBarColor = backgroundColor, containerColor = containerColor, content = content
        )
    }
}
