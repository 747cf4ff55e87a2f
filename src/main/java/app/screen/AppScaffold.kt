package app.screen

import androidx.compose.runtime.Composable
import app.compose.theme.BackNavigationIcon
import app.transit.ui.BaseViewModel
import app.ui3.AppUiUtils

/** A screen with a title bar whose back arrow calls [onBackClick]; [viewModel]'s errors show as its dialog. */
@Composable
fun AppScaffold(title: String, viewModel: BaseViewModel?, onBackClick: () -> Unit, content: @Composable () -> Unit) =
    AppUiUtils.CommonScreenScaffold(
        title = title,
        viewModel = viewModel,
        navigationIcon = { BackNavigationIcon(onBackClick) },
        content = content,
    )
