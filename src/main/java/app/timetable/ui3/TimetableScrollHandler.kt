/*
 * When a scroll is pending or the shown list differs from searchConditionData, it copies that list
 * into trainTimetableData and clears the pending flag. It then stores Pair(2, next departure hour)
 * in pairData, using the new list and the view model's search date. It also clears currentDateData
 * for a current-date search.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import U.*

import androidx.compose.foundation.lazy.LazyListState as G_2
import androidx.compose.runtime.MutableState
import app.state.nextDepartureHour
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * Scroll state reset + hourly scroll calc.
 */
class TimetableScrollHandler(
    private val scrollPending: MutableState<Boolean>,
    private val trainTimetableData: MutableState<List<TimetableData?>>,
    private val searchConditionData: State<List<TimetableData?>>,
    private val listState: G_2,
    private val pairData: MutableState<Pair<Int, String>>,
    private val timetableViewModel: TimetableViewModel,
    private val currentDateData: MutableState<Boolean>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Runs as a LaunchedEffect block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // With an unchanged list and no pending scroll, a repeated run does nothing.
        if (scrollPending.value || trainTimetableData.value != searchConditionData.value) {
            if (scrollPending.value) {
                // e(0, 0) runs only for a pending scroll, not for a plain data change.
                listState.e(0, 0)
            }
            // The copy comes before nextDepartureHour, so the hour is computed from the new list.
            trainTimetableData.value = searchConditionData.value
            scrollPending.value = false
            val nextHour = nextDepartureHour(
                trainTimetableData.value,
                timetableViewModel.getSearchDate(),
            )
            pairData.value = Pair(2, nextHour)
            if (timetableViewModel.isCurrentDate()) {
                currentDateData.value = false
            }
        }
    }
}
