/*
 * Shows a countdown screen for one timetable that is passed in through the shared view model. The
 * collected shared value keys a LaunchedEffect, which hands it to TimetableLoader; the loader
 * fills three remembered local states and then resets the shared timetable. Station, line and
 * direction names are then read from the local DTO. Nothing is drawn until that DTO and its first
 * timetable entry exist. The system back press and the toolbar icon both use NavigateAction. The
 * object gives callers that pass a composer and changed flags a static entry point.
 */
package app.timetable.ui

import U.*

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.compose.theme.HistoryScreen
import app.ui3.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.TimetableDTO
import com.altezo.android.viewmodel.CountdownViewModel
import com.altezo.android.viewmodel.SharedViewModel
import androidx.navigation.NavController
import lowered.call

@Composable
fun CountdownScreen(
    navController: NavController,
    index: Int,
    timetableKey: Long,
    sharedViewModel: SharedViewModel,
    countdownViewModel: CountdownViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new shared value, and this value also keys the
    // effect below.
    val sharedTimetable = sharedViewModel.timetable.collectAsState()
    // These remembered local copies outlive recomposition, so the screen keeps its data after the
    // loader resets the shared state.
    val timetableState = remember { mutableStateOf(null as TimetableDTO?) }
    val timetableListState = remember { mutableStateOf(emptyList<Any>()) }
    val titleState = remember { mutableStateOf("") }

    // Restarts whenever the collected value changes. A null value makes the loader do nothing, so
    // the local states keep what they hold.
    androidx.compose.runtime.LaunchedEffect(sharedTimetable.value) {
        val loader =
            TimetableLoader(
                timetableState = sharedTimetable,
                selectedState = timetableState,
                listState = timetableListState,
                titleState = titleState,
                sharedViewModel = sharedViewModel,
            )
        loader.load()
    }

    // Keyed on navController, so one action instance is reused until the controller changes. Kind
    // 0 goes to the popIfNotRoot branch.
    val backAction = remember(navController) { NavigateAction(0, navController) }

    HistoryScreen.BackHandler(onBack = backAction)

    val timetableDto = timetableState.value
    // Each name falls back to an empty string when any link in its chain is null.
    val stationName = timetableDto?.timetableListInfo?.station?.name() ?: ""
    val timetableKeyText = timetableDto?.timetableListInfo?.line?.name() ?: ""
    // Early return: until the loader has stored a DTO with at least one timetable entry, no
    // scaffold is composed.
    val timetableEntry = timetableDto?.timetableList?.timetable?.firstOrNull() ?: return
    val directionName = timetableEntry.timetableInfo?.direction?.name() ?: ""

    // index seeds the selection only on first composition. Because remember has no key, later
    // values of index are ignored.
    val selectedTimetableState = remember { mutableIntStateOf(index) }
    val title = UiComponents.stringResource(R.string.ua2204_screen_title_train_function_countdown)
    // Kind 1 shares the popIfNotRoot branch with kind 0, so the icon and the system back behave
    // the same.
    val closeAction = remember(navController) { NavigateAction(1, navController) }

    // The three state objects, not their values, are handed to the content, so it reads their
    // current values.
    AppUiUtils.CommonScreenScaffold(
        title = title,
        viewModel = countdownViewModel,
        navigationIcon = { IconButton(closeAction) { Icon(Icons.Filled.ArrowBack, null, tint = ColorPalette.NavigationIconTint) } },
        content = {
            ContentLambda(
                timetableKey,
                stationName,
                directionName,
                timetableKeyText,
                titleState,
                selectedTimetableState,
                timetableListState,
            ).invoke(currentComposer, 0)
        },
    )
}

/** The countdown screen as the lowered route code calls it (RootRouteScreens, ComposableRouteHandler). */
object CountdownScreen {
    @JvmStatic
    fun CountdownContent(
        navController: NavController,
        index: Int,
        timetableKey: Long,
        sharedViewModel: SharedViewModel,
        countdownViewModel: CountdownViewModel?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = composer.call(changed) {
        // A null view model falls back to hiltViewModel(), the same default the composable
        // declares.
        CountdownScreen(navController, index, timetableKey, sharedViewModel, countdownViewModel ?: hiltViewModel())
    }
}
