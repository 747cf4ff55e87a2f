package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import kotlinx.coroutines.flow.StateFlow
import listener.AdViewHolder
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

/**
 * The functions for the train a row of the timetable selects: its countdown, its one-train timetable and a route
 * search from it; each closes the sheet.
 */
@Composable
fun TimeBarSheet(actions: AdViewHolder, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        title = { Text(stringResource(R.string.timetable_functions_title)) },
        text = {
            Column {
                TextButton(onClick = { onDismiss(); actions.openCountdown() }) {
                    Text(stringResource(R.string.ua2204_screen_title_train_function_countdown))
                }
                TextButton(onClick = { onDismiss(); actions.openTimetableInfo() }) {
                    Text(stringResource(R.string.train_function_single))
                }
                TextButton(onClick = { onDismiss(); actions.openStationInTrainTab() }) {
                    Text(stringResource(R.string.train_function_transit))
                }
            }
        },
    )
}
