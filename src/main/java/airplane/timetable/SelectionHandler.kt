package airplane.timetable

import U.*

import androidx.lifecycle.SavedStateHandle as W_2
import androidx.lifecycle.d
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.viewmodel.AirplaneTimetableViewModel

/**
 * Handles selection events from the airplane timetable UI components.
 * Depending on the type, it updates the ViewModel and passes the matching selection key to [log].
 *
 * @param viewModel The ViewModel to update values
 * @param log     Receives the key of the handled selection
 * @param type    The type of selection (0 = departure, 1 = arrival, other = airplane option)
 */
class SelectionHandler(
    val viewModel: AirplaneTimetableViewModel,
    val log: W_2,
    val type: Int
) : (Any?) -> Unit {
    /**
     * Type picks which view model setter receives the value; the key passed to log names the same
     * branch.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A null airport is allowed and passed on to the setter.
                val airport = p1 as AirportDTO?
                viewModel.setDepartureValue(airport)
                log.d("airplaneSelectedOptionDeparture")
            }
            1 -> {
                val airport = p1 as AirportDTO?
                viewModel.setArrivalValue(airport)
                log.d("airplaneSelectedOptionArrival")
            }
            else -> {
                // A null option passes the cast but throws at the non-null assertion before
                // anything is logged.
                val option = p1 as SelectOptionData?
                viewModel.setTrainValue(option!!)
                log.d("airplaneSelectedOptionAirplane")
            }
        }
    }
}
