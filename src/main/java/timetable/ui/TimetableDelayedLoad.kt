/*
 * Starts a timetable load for the current city after a 300 ms pause, but only while both other
 * states are still null and city info is present.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import kotlinx.coroutines.delay

class TimetableDelayedLoad(
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val cityInfoState: MutableState<*>,
    private val viewModel: FacilityNearPageViewModel
) {
    suspend fun load() {
        if (this.firstState.value == null && this.secondState.value == null && this.cityInfoState.value != null) {
            // short pause before loading the timetable for the current city
            delay(300L)
            // The state is read again after the delay and cast to CityInfoDTO? before it is
            // passed.
            this.viewModel.loadDataTimetable(true, null, this.cityInfoState.value as CityInfoDTO?)
        }
    }
}
