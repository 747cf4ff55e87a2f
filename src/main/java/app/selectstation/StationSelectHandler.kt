/*
 * Finishes a station pick: saves the station to history, passes it with this screen's payload to
 * the previous back stack entry, clears the search coordinate and closes the screen. A null
 * station does nothing.
 */
package app.selectstation

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.ui.overlay.Cancellable
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel

class StationSelectHandler(
        private val viewModel: SelectStationViewModel,
        private val navigator: NavController,
        private val payload: Int,
        private val focusManager: FocusManager,
        private val cancellable: Cancellable,
) {
    suspend fun onStationSelected(station: StationDTO?) {
        if (station != null) {
            viewModel.saveStationHis(station)
            // Hand the selected station back to the previous back stack entry.
            val previousEntry = navigator.previousBackStackEntry
            if (previousEntry != null) {
                val savedState = previousEntry.savedStateHandle
                if (savedState != null) {
                    // The payload is written onto the station object itself before it is stored,
                    // so whoever reads "stationSelect" gets it along with the station.
                    station.payload = payload
                    savedState.set("stationSelect", station)
                }
            }
            viewModel.clearSearchCoordinate()
            SelectStationActivity.closeScreen(focusManager, cancellable, navigator)
        }
    }
}
