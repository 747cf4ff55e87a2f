package scaffold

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
 * A screen with a title bar and a back button that runs [onBackClick]; the view model's errors show as a dialog
 * (AppUiUtils.CommonScreenScaffold), and each new [toastMsg] as a toast.
 */
@Composable
fun CommonScreenScaffold(
    title: String,
    viewModel: BaseViewModel?,
    isLoading: StateFlow<Boolean>? = null,
    backgroundColor: Color = Color.White,
    onBackClick: () -> Unit,
    toastMsg: StateFlow<String?>? = null,
    content: @Composable () -> Unit,
) {
    if (toastMsg != null) {
        val context = LocalContext.current
        val message = toastMsg.collectAsState().value
        LaunchedEffect(message) {
            if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    AppUiUtils.CommonScreenScaffold(
        title = title, viewModel = viewModel, isLoading = isLoading, containerColor = backgroundColor,
        navigationIcon = { BackNavigationIcon(onClick = onBackClick) }, content = content
    )
}
