/*
 * Receives list item indices and, while the time bar is enabled, sets the selected hour to the
 * hour of the matching row, so the selection follows scrolling.
 */
package timetable.ui

import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils
import com.altezo.android.model.TimetableDTO
import kotlinx.coroutines.flow.FlowCollector

class LazyListIndexCollector(private val timeBarEnabledState: MutableState<Boolean>, private val timetableListState: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>, private val selectedHourState: MutableState<Pair<Int, String>>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        AppUiUtils.requireObjectSelf("lazyListState " + value)
        val timeBarEnabledValue: Boolean = this.timeBarEnabledState.value
        if (timeBarEnabledValue && value > 0) {
            // Index 0 is skipped and index n maps to row n - 1; an index past the end gives null
            // and is ignored.
            val timetableDataEntry2: TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData? = timetableListState.value.getOrNull(value - 1)
            val hourTime: String = timetableDataEntry2?.stationTo?.time?.hour ?: ""
            if (hourTime.length > 0) {
                // A first value of 0 is the case that AutoScrollToStation's check skips.
                selectedHourState.value = 0 to hourTime
            }
        }
    }
}
