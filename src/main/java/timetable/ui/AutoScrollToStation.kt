/*
 * Scrolls the timetable list once to the first row that departs in a selected hour. autoScroll
 * reads the shared row list, a one-shot scrolled flag, a selection pair (a mode number and an hour
 * string) and the searched bookmark, then moves the LazyListState. scrolledState is set before the
 * date check can return early, so a skipped scroll still uses up the single attempt until the flag
 * is reset.
 */
package timetable.ui

import U.*

import androidx.compose.foundation.lazy.LazyListState as G_2
import androidx.compose.runtime.MutableState
import app.text.SearchUiHelpers
import app.ui2.AppUiUtils
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO

class AutoScrollToStation(
    private val timetableState: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>,
    private val scrolledState: MutableState<Boolean>,
    private val selectedPairState: MutableState<Pair<Int, String>>,
    private val bookmarkState: MutableState<BusTrainTimetableDataSearch?>,
    private val scrollHandler: G_2
) {
    suspend fun autoScroll() {
        // Runs only with rows loaded, no scroll done yet and a nonzero first value in the pair; a
        // first value of 0 leaves everything untouched, the flag included.
        if (this.timetableState.value.isNotEmpty() && !this.scrolledState.value && this.selectedPairState.value.first != 0) {
            this.scrolledState.value = true
            if (this.selectedPairState.value.first == 2) {
                // only scroll when the searched date is today
                val time = SearchUiHelpers.parseDateMillis(SearchUiHelpers.todayAsCompactDate(), "yyyyMMdd")
                val busTrainTimetableDataSearch = this.bookmarkState.value
                // The match is exact, so dateTime must hold the same millis that parseDateMillis
                // returns for today's compact date.
                if (busTrainTimetableDataSearch == null || time != busTrainTimetableDataSearch.dateTime) {
                    return
                }
            }
            val hour = selectedPairState.value.second
            if (hour.length > 0) {
                // index of the first row departing in the selected hour, -1 if none
                var foundIndex = -1
                var idx = 0
                for (timetableData in this.timetableState.value) {
                    // Rows are matched on the arrival stop's hour string as it stands, and null
                    // rows or times never match.
                    val time2 = timetableData?.stationTo?.time?.hour
                    if (time2 == hour) {
                        foundIndex = idx
                        break
                    } else {
                        idx++
                    }
                }
                if (foundIndex != -1) {
                    // The list index is the row index plus one, the inverse of
                    // LazyListIndexCollector's value - 1; e.g. a first match at row 3 scrolls to
                    // item 4 with zero offset.
                    val num = foundIndex + 1
                    AppUiUtils.requireObjectSelf("scrollToItem auto (" + num + ")")
                    this.scrollHandler.scrollToItem(num, 0)
                }
            }
        }
    }
}
