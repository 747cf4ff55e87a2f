package app.station.timetable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.resources.UiComponents
import app.ui3.AppUiUtils
import com.altezo.android.R
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * Shows a station's bus departure lines and turns the collected view model state into
 * StationContent; stationName is shown with its full-width angle-bracket annotation removed, while
 * the search handler gets it unchanged.
 */
@Composable
fun BusDepartureLineScreen(
    navController: NavController,
    stationName: String,
    stationCode: String,
    dateTime: Long,
    timetableViewModel: TimetableViewModel = hiltViewModel(),
    facilityNearPageViewModel: FacilityNearPageViewModel = hiltViewModel()
) {
    val cityInfoState = timetableViewModel.cityInfoDTO.collectAsState()
    val directionsState = timetableViewModel.onGetLineDirectionSuccess.collectAsState()
    val oldHouseRouteState = facilityNearPageViewModel.onOldHouseRouteSuccess.collectAsState()
    val rentRouteState = facilityNearPageViewModel.onRentRouteSuccess.collectAsState()

    UiComponents.TrackScreen(
        "bus_departure_line",
        AppUiUtils.screenRoute("bus_lines_directions/{stationName}/{stationCode}/{dateTime}")
    )

    // Keyed on Unit, so the directions load starts once per entry into composition and does not
    // restart on recomposition.
    LaunchedEffect(
        Unit,
        remember(directionsState, timetableViewModel, stationCode) {
            DirectionsLoader(
                directionsState = directionsState,
                timetableViewModel = timetableViewModel,
                stationCode = stationCode
            )
        }
    )

    val cityInfo = cityInfoState.value
    // Keyed on the current cityInfo value, so the route loads restart whenever the collected city
    // info changes.
    LaunchedEffect(
        cityInfo,
        remember(oldHouseRouteState, rentRouteState, cityInfoState, facilityNearPageViewModel) {
            TimetableLoader(
                oldHouseRouteState = oldHouseRouteState,
                rentRouteState = rentRouteState,
                cityInfoState = cityInfoState,
                facilityNearPageViewModel = facilityNearPageViewModel
            )
        }
    )

    val screenTitle = UiComponents.stringResource(R.string.ua2305_screen_title_bus_departure_line)
    val isLoading = timetableViewModel.isLoading

    AppUiUtils.CommonScreenScaffold(
        screenTitle = screenTitle,
        viewModel = timetableViewModel,
        isLoading = isLoading,
        navigationAction = { navController.navigateUp() }
    ) {
        // Evaluated inside the scaffold content, so it is read again on each recomposition of that
        // content.
        val shouldShowAds = timetableViewModel.shouldShowAds()
        // Drop any full-width angle-bracket annotation from the displayed station name
        val displayStationName = stationName.replace(Regex("＜.*?＞"), "")

        StationContent(
            shouldShowAds = shouldShowAds,
            stationName = displayStationName,
            stationCode = stationCode,
            cityInfo = cityInfoState.value,
            directionsState = directionsState.value,
            rentRouteState = rentRouteState.value,
            oldHouseRouteState = oldHouseRouteState.value,
            onSearch = remember(stationName, dateTime, navController) {
                TimetableSearchHandler(
                    stationName = stationName,
                    dateTime = dateTime,
                    navController = navController
                )
            }
        )
    }
}
