package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.transit.ui.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import screen.BaseScreen

/**
 * A screen with a title bar (back arrow running [onBack], [actions]), the view model's errors, [isLoading] and
 * [toastMessage] as [BaseScreen] shows them, and [content] on [contentBackgroundColor].
 */
@Composable
fun AppScreen(
    title: String,
    viewModel: BaseViewModel?,
    isLoading: StateFlow<Boolean>? = null,
    contentBackgroundColor: Color = Color.White,
    onBack: (() -> Unit)? = null,
    toastMessage: StateFlow<String?>? = null,
    actions: (@Composable () -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    BaseScreen(
        title = title, viewModel = viewModel, isLoading = isLoading, backgroundColor = contentBackgroundColor,
        onBack = onBack, toastMessage = toastMessage, actions = actions,
    ) { content(PaddingValues()) }
}
