package app.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.transit.ui.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import screen.BaseScreen

/** A screen with a title bar (a back arrow calling [onBack] when [showBack]), [topBarActions] at its end, the view model's errors and each new [toastMsg]. */
@Composable
fun AppScaffold(
    title: String,
    viewModel: BaseViewModel?,
    isLoading: StateFlow<Boolean>? = null,
    backgroundColor: Color = Color.White,
    showBack: Boolean = true,
    onBack: () -> Unit = {},
    toastMsg: StateFlow<String?>? = null,
    topBarActions: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) = BaseScreen(
    title = title,
    viewModel = viewModel,
    isLoading = isLoading,
    backgroundColor = backgroundColor,
    toastMsg = toastMsg,
    onBackClick = if (showBack) onBack else null,
    actions = topBarActions,
    content = content,
)
