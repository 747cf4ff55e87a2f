/*
 * Handles a station picked elsewhere and delivered through the "stationSelect" saved-state key of
 * the back-stack entry. Kind 0 stores it as the bus station, kind 1 stores it as the train
 * station, and kind 2 forwards it to AirportField.handleStationSelected. Every branch then removes
 * the key, whether or not the value was used.
 */
package app.timetable

import U.*

import androidx.lifecycle.Observer
import app.compose.theme.AirportField
import app.transit.ui.BaseViewModel
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TransitViewModel
import androidx.navigation.NavBackStackEntry

internal class StationSelectObserver private constructor(
    private val kind: Int,
    private val viewModel: BaseViewModel,
    private val navEntry: NavBackStackEntry?
) : Observer<StationDTO> {
    constructor(viewModel: TimetableViewModel, navEntry: NavBackStackEntry?, kind: Int) : this(
        kind, viewModel, navEntry
    )

    /**
     * Building with a TransitViewModel always selects kind 2.
     */
    constructor(navEntry: NavBackStackEntry?, viewModel: TransitViewModel) : this(
        2, viewModel, navEntry
    )

    /**
     * For kinds 0 and 1 the value is stored only when payload is 3 and its bus check matches the
     * kind; any other value is dropped but its key is still removed.
     */
    override fun onChanged(value: StationDTO) {
        when (kind) {
            0 -> {
                // bus station picked
                if (value.payload == 3 && value.isBus()) {
                    (viewModel as TimetableViewModel).setStationBusValue(value)
                }
                navEntry?.savedStateHandle?.remove<StationDTO>("stationSelect")
            }
            1 -> {
                // train station picked
                if (value.payload == 3 && !value.isBus()) {
                    (viewModel as TimetableViewModel).setStationTrainValue(value)
                }
                navEntry?.savedStateHandle?.remove<StationDTO>("stationSelect")
            }
            else -> {
                AirportField.handleStationSelected(viewModel as TransitViewModel, value)
                navEntry?.savedStateHandle?.remove<StationDTO>("stationSelect")
            }
        }
    }
}
