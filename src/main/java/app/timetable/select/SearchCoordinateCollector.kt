/*
 * Suspends while collecting the station chosen by search coordinates. For each non-null station it
 * saves it to history, hands it to the previous back stack entry under "stationSelect" with its
 * payload set, clears the view model's value and closes this screen.
 */
package app.timetable.select

import U.*

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.ui2.ComposeSections
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchCoordinateCollector(
    viewModel: TimetableSelectStationViewModel,
    navController: NavController,
    payloadType: Int,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
) {
    // collectLatest cancels handling of a value when a newer one arrives. Null values do nothing.
    viewModel.dataSearchCoordinate.collectLatest { value: StationDTO? ->
        if (value != null) {
            viewModel.saveStationHis(value)
            // The payload is written into the same station object that is handed back. With no
            // previous entry nothing is delivered, but history is still saved and the screen still
            // pops.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "stationSelect",
                value.apply { payload = payloadType }
            )
            viewModel.clearSearchCoordinate()
            ComposeSections.hideKeyboardAndPopBack(focusManager, keyboardController, navController)
        }
    }
}
