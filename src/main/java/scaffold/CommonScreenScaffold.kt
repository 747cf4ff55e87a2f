package scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.transit.ui.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import screen.BaseScreen

/** A screen with a title bar and a back button that runs [onBackClick]: [BaseScreen] with a back arrow. */
@Composable
fun CommonScreenScaffold(
    title: String,
    viewModel: BaseViewModel?,
    isLoading: StateFlow<Boolean>? = null,
    backgroundColor: Color = Color.White,
    onBackClick: () -> Unit,
    toastMsg: StateFlow<String?>? = null,
    content: @Composable () -> Unit,
) = BaseScreen(title, viewModel, isLoading, backgroundColor, toastMsg, onBackClick, content = content)
