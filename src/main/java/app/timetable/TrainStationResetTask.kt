/*
 * Train counterpart of the bus reset task: after a 300 ms pause, a non-bus station in the shared
 * state is set as the timetable view model's train station, and the shared view model is told the
 * value was used.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import kotlinx.coroutines.delay

internal class TrainStationResetTask(
    private val stationLiveData: MutableState<StationDTO?>,
    private val sharedViewModel: SharedViewModel,
    private val timetableViewModel: TimetableViewModel
) {
    suspend operator fun invoke() {
        delay(300)
        if (stationLiveData.value != null) {
            val stationDto = stationLiveData.value
            if (stationDto != null && !stationDto.isBus(stationLiveData.value?.code)) {
                if (stationLiveData.value != null) {
                    timetableViewModel.setStationTrainValue(stationLiveData.value)
                }
                // A bus station skips this block, so it is neither stored nor marked used here.
                sharedViewModel.resetValueAfterUsed()
            }
        }
    }
}
