/*
 * After a 300 ms pause, reads the shared station state and, if it is a bus station, sets it as the
 * timetable view model's bus station, then tells the shared view model the value has been used.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import kotlinx.coroutines.delay

internal class BusStationResetTask(
    private val stationLiveData: MutableState<StationDTO?>,
    private val sharedViewModel: SharedViewModel,
    private val timetableViewModel: TimetableViewModel
) {
    suspend operator fun invoke() {
        delay(300)
        if (stationLiveData.value != null) {
            val stationDto = stationLiveData.value
            if (stationDto != null && stationDto.isBus(stationLiveData.value?.code)) {
                if (stationLiveData.value != null) {
                    timetableViewModel.setStationBusValue(stationLiveData.value)
                }
                // Reached only for bus stations, so a non-bus station is neither stored nor marked
                // used here.
                sharedViewModel.resetValueAfterUsed()
            }
        }
    }
}
