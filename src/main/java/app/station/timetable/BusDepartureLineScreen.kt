/*
 * Shows the bus line directions for one station: four view model flows are collected as Compose
 * State, two effects start loading, and the scaffold draws the list with a back button. The
 * directions load is started once, while the second load restarts whenever the city info value
 * changes. StationContent receives the current values of all four states plus a tap callback that
 * turns a chosen direction into a parameter map for TimetableSearchHandler. The object below gives
 * callers that hold a composer and change flags a way to reach the same screen, with null view
 * models replaced by Hilt ones.
 */
package app.station.timetable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.resources.UiComponents
import app.ui3.AppUiUtils
import app.compose.theme.BackNavigationIcon
import androidx.compose.runtime.currentComposer
import com.altezo.android.model.LineDirectionItemDTO
import lowered.call
import scaffold.screenRoute
import com.altezo.android.R
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TimetableViewModel

@Composable
fun BusDepartureLineScreen(
    navController: NavController,
    stationName: String,
    stationCode: String,
    dateTime: Long,
    timetableViewModel: TimetableViewModel = hiltViewModel(),
    facilityNearPageViewModel: FacilityNearPageViewModel = hiltViewModel()
) {
    // collectAsState turns each view model flow into Compose State; reading .value during
    // composition, as the StationContent arguments do, makes the screen recompose whenever that
    // flow emits a new value.
    val cityInfoState = timetableViewModel.cityInfoDTO.collectAsState()
    val directionsState = timetableViewModel.onGetLineDirectionSuccess.collectAsState()
    val oldHouseRouteState = facilityNearPageViewModel.onOldHouseRouteSuccess.collectAsState()
    val rentRouteState = facilityNearPageViewModel.onRentRouteSuccess.collectAsState()

    UiComponents.TrackScreen(
        "bus_departure_line",
        screenRoute("bus_lines_directions/{stationName}/{stationCode}/{dateTime}")
    )

    // The key is Unit, so the remembered DirectionsLoader runs once when the screen enters
    // composition and is not relaunched on recomposition; a new stationCode builds a new loader
    // through remember, but only a key change restarts a LaunchedEffect, so that loader is not
    // run.
    LaunchedEffect(
        Unit,
        remember(directionsState, timetableViewModel, stationCode) {
            DirectionsLoader(
                directionsState = directionsState,
                viewModel = timetableViewModel,
                stationCode = stationCode
            )
        }
    )

    val cityInfo = cityInfoState.value
    // Keyed on the cityInfo value read just above, so whenever the city info flow emits a value
    // that is not equal to the last one, the running TimetableLoader coroutine is cancelled and
    // started again.
    LaunchedEffect(
        cityInfo,
        remember(oldHouseRouteState, rentRouteState, cityInfoState, facilityNearPageViewModel) {
            TimetableLoader(
                directionsState = oldHouseRouteState,
                stationState = rentRouteState,
                cityState = cityInfoState,
                viewModel = facilityNearPageViewModel
            )
        }
    )

    val screenTitle = UiComponents.stringResource(R.string.ua2305_screen_title_bus_departure_line)
    val isLoading = timetableViewModel.isLoading

    AppUiUtils.CommonScreenScaffold(
        title = screenTitle,
        viewModel = timetableViewModel,
        isLoading = isLoading,
        navigationIcon = { BackNavigationIcon(onClick = { navController.navigateUp() }) }
    ) {
        val shouldShowAds = timetableViewModel.shouldShowAds()
        // Drop any full-width angle-bracket annotation from the displayed station name
        val displayStationName = stationName.replace(Regex("＜.*?＞"), "")

        // The shown name has each full-width bracket pair removed by a lazy match, so "A＜x＞B＜y＞"
        // becomes "AB" rather than "A", while the tap callback still puts the unstripped
        // stationName into the search map.
        StationContent(
            shouldShowAds,
            displayStationName,
            stationCode,
            cityInfoState.value,
            directionsState.value,
            oldHouseRouteState.value,
            rentRouteState.value,
            remember(stationName, dateTime, navController) {
                // Remembered on stationName, dateTime and navController so the callback keeps its
                // identity across recompositions; each tap builds a map with
                // item.hashMapBusLinesDirections(dateTime), adds the raw stationName under
                // "stationName" and hands that map to the handler.
                val handler = TimetableSearchHandler(
                    stationName = stationName,
                    dateTime = dateTime,
                    navController = navController
                );
                { item: LineDirectionItemDTO -> handler(item.hashMapBusLinesDirections(dateTime).apply { put("stationName", stationName) }) }
            },
            currentComposer, 0
        )
    }
}

/** The lowered form that the route table calls (NavRouteContent, bus_lines_directions): a null view model takes the screen's own. */
object BusDepartureLineScreen {
    /**
     * A null view model argument is swapped for hiltViewModel() inside the composer.call block, so
     * that lookup runs within composition; non-null view models are used as given.
     */
    fun showTimetable(
        navController: NavController, stationName: String, stationCode: String, dateTime: Long,
        timetableViewModel: TimetableViewModel?, facilityNearPageViewModel: FacilityNearPageViewModel?,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = composer.call(changed) {
        BusDepartureLineScreen(navController, stationName, stationCode, dateTime, timetableViewModel ?: hiltViewModel(), facilityNearPageViewModel ?: hiltViewModel())
    }
}
