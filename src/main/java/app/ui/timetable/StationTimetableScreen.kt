package app.ui.timetable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.resources.UiComponents
import app.compose.theme.BackNavigationIcon
import app.ui3.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.LineDirectionItemDTO
import scaffold.screenRoute
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import lowered.call

/**
 * The station's train lines and their directions (route train_lines_directions), under the title bar with its back
 * arrow: renderStationLines (the station, each line's header and direction cards, the homes near
 * the station), loaded by TrainLinesLoader and TimetableDataLoader; a failed load's message shows
 * and the page closes (ErrorToastNavigator). A direction's card (ActionCallback kind 2: the
 * station's name with the direction's codes) hands the pick to TrainSearchResultHandler, which opens its timetable.
 */
object StationTimetableScreen {

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun showTimetable(
        navController: NavController,
        stationName: String,
        stationCode: String,
        dateTime: Long,
        timetableViewModel: TimetableViewModel = hiltViewModel(),
        facilityNearPageViewModel: FacilityNearPageViewModel = hiltViewModel()
    ) {
        val lines = timetableViewModel.onGetLineDirectionSuccess.collectAsState()
        val errorMessage = timetableViewModel.errorMessage.collectAsState()
        val oldHouses = facilityNearPageViewModel.onOldHouseRouteSuccess.collectAsState()
        val rents = facilityNearPageViewModel.onRentRouteSuccess.collectAsState()
        UiComponents.TrackScreen("train_departure_line", screenRoute("train_lines_directions/{stationName}/{stationCode}/{dateTime}"))
        // the loaders: the lines only while none are held, the homes near the station once they are
        LaunchedEffect(stationCode) { TrainLinesLoader(lines as MutableState<List<*>>, timetableViewModel, stationName, stationCode).run() }
        LaunchedEffect(lines.value) {
            TimetableDataLoader(lines as MutableState<Collection<*>>, oldHouses as MutableState<*>, rents as MutableState<*>, facilityNearPageViewModel, stationCode).run()
        }
        LaunchedEffect(errorMessage.value) { ErrorToastNavigator(errorMessage, timetableViewModel, navController).run() }
        val onPick = remember(dateTime, navController) { TrainSearchResultHandler(dateTime, navController) }
        AppUiUtils.CommonScreenScaffold(
            title = UiComponents.stringResource(R.string.ua2305_screen_title_bus_departure_line),
            viewModel = timetableViewModel,
            isLoading = timetableViewModel.isLoading,
            navigationIcon = { BackNavigationIcon(onClick = { navController.navigateUp() }) }
        ) {
            // ActionCallback kind 2 hands the click the direction's codes as a map, which the handler takes
            renderStationLines(
                timetableViewModel.shouldShowAds(), stationName, stationCode, lines.value, oldHouses.value.orEmpty(),
                rents.value.orEmpty(), onPick as (LineDirectionItemDTO) -> Unit, currentComposer, 0
            )
        }
    }

    /** The lowered form that the route table calls (a null view model takes the screen's own). */
    fun showTimetable(
        navController: NavController,
        stationName: String,
        stationCode: String,
        dateTime: Long,
        timetableViewModel: TimetableViewModel?,
        facilityNearPageViewModel: FacilityNearPageViewModel?,
        composer: Composer,
        changed: Int
    ) = composer.call(changed) {
        showTimetable(navController, stationName, stationCode, dateTime, timetableViewModel ?: hiltViewModel(), facilityNearPageViewModel ?: hiltViewModel())
    }
}
