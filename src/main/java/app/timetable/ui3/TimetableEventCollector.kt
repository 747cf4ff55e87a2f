/*
 * Collects timetable values into timetableData. When the value changes to a non-null timetable
 * whose station has a code, it waits 300 ms and asks the facility view model to load timetable
 * data for that station. This happens only while searchConditionData and selectedDateData are both
 * null.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.TimetableDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<TimetableDTO>.
 * Equality-guarded state update + auto-fetch facility data.
 */
class TimetableEventCollector(
    private val timetableData: MutableState<TimetableDTO?>,
    private val searchConditionData: State<Any?>,
    private val selectedDateData: State<Any?>,
    private val facilityNearViewModel: FacilityNearPageViewModel,
) : FlowCollector<TimetableDTO?> {

    override suspend fun emit(value: TimetableDTO?) {
        handleTimetable(value)
    }

    suspend fun handleTimetable(value: TimetableDTO?) {
        // Equality guard: an equal timetable arriving again neither writes state nor triggers
        // another load.
        if (timetableData.value != value) {
            timetableData.value = value
            val dto = timetableData.value
            if (dto != null) {
                val stationCode = dto.getStationDTO()?.code
                if (stationCode != null && searchConditionData.value == null && selectedDateData.value == null) {
                    // The delay suspends the collector, so the next value is handled only after
                    // the load call returns.
                    delay(300)
                    facilityNearViewModel.loadDataTimetable(false, stationCode)
                }
            }
        }
    }
}
