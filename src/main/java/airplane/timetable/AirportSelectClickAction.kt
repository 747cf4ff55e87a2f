/*
 * Click handler that opens the airport selection route. The route carries three values: the
 * airport now held in selectedAirportState as Gson JSON, a type string chosen by selectionMode,
 * and the value of searchDateState. Both states are read when the click fires, not when the action
 * is built, so the route carries their contents at click time.
 */
package airplane.timetable

import U.*

import com.altezo.android.model.AirportDTO
import com.google.gson.Gson
import formatting.StringFormatter
import androidx.navigation.NavController
import androidx.compose.runtime.LongState
import p3.navigateRoute
import androidx.compose.runtime.MutableState

class AirportSelectClickAction(
    private val navController: NavController,
    private val selectedAirportState: MutableState<AirportDTO?>,
    private val searchDateState: LongState,
    private val selectionMode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 gives the airplane_departure type; any other value, such as the 1 passed for the
        // arrival field, gives airplane_arrival.
        when (selectionMode) {
            0 -> {
                val selectedAirport = selectedAirportState.value
                val searchDate = searchDateState.value
                // The three array entries fill selected_arg, type_arg and date in that order. With
                // no airport selected, the first entry is null instead of JSON.
                NavController.navigateRoute(
                    navController,
                    StringFormatter.format(
                        arrayOf(
                            selectedAirport?.let { Gson().toJson(it) },
                            "airplane_departure",
                            searchDate
                        ),
                        3,
                        "AirplaneSelectOptionRoute?selected_arg=%s&type_arg=%s&date=%s",
                        "format(...)"
                    ),
                    null,
                    6
                )
            }

            else -> {
                val selectedAirport = selectedAirportState.value
                val searchDate = searchDateState.value
                NavController.navigateRoute(
                    navController,
                    StringFormatter.format(
                        arrayOf(
                            selectedAirport?.let { Gson().toJson(it) },
                            "airplane_arrival",
                            searchDate
                        ),
                        3,
                        "AirplaneSelectOptionRoute?selected_arg=%s&type_arg=%s&date=%s",
                        "format(...)"
                    ),
                    null,
                    6
                )
            }
        }
    }
}
