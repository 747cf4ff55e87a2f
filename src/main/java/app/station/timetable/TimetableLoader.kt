/*
 * Suspend callback that asks FacilityNearPageViewModel to load timetable data for the current
 * city. The scope argument is not used.
 */
package app.station.timetable

import androidx.compose.runtime.State
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import kotlinx.coroutines.CoroutineScope

class TimetableLoader(
    val directionsState: State<*>,
    val stationState: State<*>,
    val cityState: State<CityInfoDTO?>,
    val viewModel: FacilityNearPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Data is loaded only while both the directions and station states are still null and a
        // city is known, so a rerun after data arrives does nothing.
        if (directionsState.value == null && stationState.value == null) {
            if (cityState.value != null) {
                viewModel.loadDataTimetable(
                    true,
                    cityInfo = cityState.value
                )
            }
        }
    }
}
