/*
 * Performs the same 300 ms train-station handoff as the plain train reset task. After storing the
 * station, it also calls listener.openTimetableResult with it, and only then marks the shared
 * value as used.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import kotlinx.coroutines.delay

internal class TrainStationResetWithListener(
    private val stationLiveData: MutableState<StationDTO?>,
    private val sharedViewModel: SharedViewModel,
    private val timetableViewModel: TimetableViewModel,
    private val listener: TimetableListener
) {
    suspend operator fun invoke() {
        delay(300)
        if (stationLiveData.value != null) {
            val stationDto = stationLiveData.value
            if (stationDto != null && !stationDto.isBus(stationLiveData.value?.code)) {
                // The listener gets the station captured by let, the same value just passed to
                // setStationTrainValue.
                stationLiveData.value?.let {
                    timetableViewModel.setStationTrainValue(stationLiveData.value)
                    listener.openTimetableResult(it)
                }
                sharedViewModel.resetValueAfterUsed()
            }
        }
    }
}
