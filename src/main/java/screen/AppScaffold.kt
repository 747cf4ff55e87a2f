package screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.transit.ui.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

/** A tab's top screen: a title bar without a back arrow over [backgroundColor]; errors as a dialog, [toastMsg] as toasts. */
@Composable
fun AppScaffold(
    title: String,
    viewModel: BaseViewModel?,
    backgroundColor: Color = Color.White,
    toastMsg: StateFlow<String?>? = null,
    content: @Composable () -> Unit,
) = BaseScreen(title = title, viewModel = viewModel, backgroundColor = backgroundColor, toastMsg = toastMsg, content = content)
