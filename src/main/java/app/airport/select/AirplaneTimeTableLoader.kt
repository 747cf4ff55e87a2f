/*
 * Runs as a suspending block that receives a coroutine scope. If the selected-airport state is
 * still null, it first makes the initial airport the view model's selected option. It then
 * requests the airplane timetable for the stored date and logs a screen view with a route pattern.
 */
package app.airport.select

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.AirportDTO
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel
import kotlinx.coroutines.CoroutineScope

class AirplaneTimeTableLoader(
    private val selectedAirportState: MutableState<*>,
    private val initialAirport: AirportDTO?,
    private val viewModel: AirplaneSelectOptionViewModel,
    private val date: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = selectedAirportState.value
        // A non-null selection is kept, so an earlier choice is not overwritten; a null initial
        // airport also leaves the option unset.
        if (value == null) {
            val airport = initialAirport
            if (airport != null) {
                viewModel.setSelectedOption(airport)
            }
        }
        viewModel.getAirplaneTimeTable(date)
        viewModel.logScreenView("airplane_section-airport", "AirplaneSelectOptionRoute?selected_arg=%s&type_arg=%s&date=%s")
    }
}
