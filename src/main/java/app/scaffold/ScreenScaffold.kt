package app.scaffold

import androidx.compose.runtime.Composable
import app.transit.ui.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

/** The sub-page frame of the map screens: the common timetable frame, whose back arrow runs [subPageCallback]. */
object ScreenScaffold {
    @Composable
    fun CommonScreenScaffold(
        title: String,
        rightButton: (@Composable () -> Unit)?,
        viewModel: BaseViewModel?,
        isLoading: StateFlow<Boolean>?,
        subPageCallback: () -> Unit,
        content: @Composable () -> Unit,
    ) = CommonScreenScaffold(title, viewModel, isLoading, subPageCallback, rightButton, content)
}
