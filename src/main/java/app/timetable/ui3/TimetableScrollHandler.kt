package app.timetable.ui3

import U.*

import androidx.compose.foundation.lazy.LazyListState as G_2
import androidx.compose.runtime.MutableState as e0_2
import app.state.nextDepartureHour
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * Scroll state reset + hourly scroll calc.
 */
class TimetableScrollHandler(
    private val scrollPending: e0_2<Boolean>,
    private val trainTimetableData: e0_2<Any?>,
    private val searchConditionData: e0_2<Any?>,
    private val listState: G_2,
    private val pairData: e0_2<Pair<Number, Number>?>,
    private val timetableViewModel: TimetableViewModel,
    private val currentDateData: e0_2<Boolean>,
) {
    suspend fun run() {
        // Runs when a reset was requested or the displayed data no longer matches the search
        // condition.
        if (scrollPending.value || trainTimetableData.value != searchConditionData.value) {
            if (scrollPending.value) {
                // Jumps back to the first item with no offset only on an explicit reset, not on a
                // mere data change.
                listState.e(0, 0)
            }
            trainTimetableData.value = searchConditionData.value
            // Cleared after the copy, so the next call does nothing until the data or flag changes
            // again.
            scrollPending.value = false
            val nextHour = nextDepartureHour(
                trainTimetableData.value as List<Any?>?,
                timetableViewModel.getSearchDate(),
            )
            // The first element is fixed at 2; the second is the hour from nextDepartureHour.
            pairData.value = Pair(2, nextHour)
            if (timetableViewModel.isCurrentDate()) {
                currentDateData.value = false
            }
        }
    }
}
