package app.scaffold

import androidx.compose.runtime.Composable
import app.compose.theme.BackNavigationIcon
import app.transit.ui.BaseViewModel
import app.ui3.AppUiUtils
import kotlinx.coroutines.flow.StateFlow

/**
 * The timetable screens' frame: a title bar whose back arrow runs [onLeftButtonClick], an optional [rightButton]
 * among its actions, the view model's loading state and error dialog (AppUiUtils.CommonScreenScaffold).
 * No first-commit body.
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
