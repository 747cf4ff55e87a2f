package app.ui3

import androidx.compose.runtime.Composable
import app.transit.ui.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import screen.BaseScreen

/**
 * A screen with a title bar and a back arrow that runs [onBackAction], its view model's errors in a dialog and
 * each new [globalToastMsg] as a toast (the station info screen's frame): [BaseScreen] under the names its
 * callers give.
 */
@Composable
fun CommonScreenScaffold(
    screenName: String,
    viewModelState: BaseViewModel?,
    isLoading: StateFlow<Boolean>? = null,
    onBackAction: () -> Unit,
    globalToastMsg: StateFlow<String?>? = null,
    content: @Composable () -> Unit,
) = BaseScreen(
    title = screenName, viewModel = viewModelState, isLoading = isLoading, toastMsg = globalToastMsg,
    onBackClick = onBackAction, content = content,
)

/** The screen class that the analytics get for a route pattern: its name without the argument slots. */
fun trackingRoute(route: String): String = route.substringBefore('/').substringBefore('?')
