/*
 * Reacts to the choice of one station row: invoked with no arguments, it records the station in
 * the view model's history and then opens it through ComposeSections.selectStation with the held
 * navigation controller, focus manager and Cancellable.
 */
package app.timetable.select

import U.*

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.ui.overlay.Cancellable
import app.ui2.ComposeSections
import app.ui2.selectStation
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableSelectStationViewModel

// Every kind saves the station to the history and opens it with the row index attached.
class StationPickAction(
    private val viewModel: TimetableSelectStationViewModel,
    private val station: StationDTO,
    private val index: Int,
    private val navController: NavController,
    private val focusManager: FocusManager,
    private val navHost: Cancellable,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Saving comes first, so the history write is issued before selectStation runs.
                viewModel.saveStationHis(station)
                // payload carries the row index, so choosing row 3 passes a station with payload
                // 3; the held station itself is not the one passed.
                ComposeSections.selectStation(navController, focusManager, navHost, station.copy(payload = index))
            }
            1 -> {
                viewModel.saveStationHis(station)
                ComposeSections.selectStation(navController, focusManager, navHost, station.copy(payload = index))
            }
            else -> {
                viewModel.saveStationHis(station)
                ComposeSections.selectStation(navController, focusManager, navHost, station.copy(payload = index))
            }
        }
    }
}
