/*
 * Receives list position indices. While auto scroll is enabled, it stores the hour of the row just
 * before that position as a mode 0 scroll target.
 */
package app.timetable.ui3

import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils

class LazyListStateCollector(
    val enabled: MutableState<Boolean>,
    val items: MutableState<List<TimetableData?>>,
    val scrollTarget: MutableState<Pair<Int, String>>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        AppUiUtils.requireObjectSelf("lazyListState $value")
        if (enabled.value && value > 0) {
            // For index 3 the hour comes from row 2. An index out of range or a null row gives an
            // empty hour, which is ignored.
            val hour = items.value.getOrNull(value - 1)?.stationTo?.time?.hour ?: ""
            if (hour.length > 0) {
                scrollTarget.value = 0 to hour
            }
        }
    }
}
