/*
 * Renders one timetable row. It works out from the shared list whether the row is first and
 * whether the next row stays in the same hour, then passes both to
 * TimetableRows.renderTimetableDataRow.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import com.altezo.android.model.TimetableDTO
import listener.AdViewHolder

class TimetableRowRenderer(
    private val timetableDataState: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>,
    private val listener: AdViewHolder
) {
    @Composable
    operator fun invoke(data: TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData, index: Int) {
        val isFirst = index == 0
        // true when a following row exists and it does not start a new hour
        var hasNextInHour = false
        if (index < this.timetableDataState.value.size - 1) {
            val next = this.timetableDataState.value[index + 1]
            // A null next row or a missing headerTime counts as the same hour. For example, in a
            // list of 10 rows, row 4 gives false when row 5's headerTime is true, and the last row
            // always gives false.
            hasNextInHour = next?.stationTo?.time?.headerTime != true
        }
        TimetableRows.renderTimetableDataRow(index, data, isFirst, hasNextInHour, this.listener)
    }
}
