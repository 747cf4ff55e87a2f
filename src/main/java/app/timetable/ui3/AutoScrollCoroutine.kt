/*
 * Scrolls the timetable list once, to the row just after the first train whose arrival hour
 * matches a stored target hour. The target pairs a mode with an hour string. Mode 0 means nothing
 * is pending, and mode 2 also requires the search date to be today. The shared enabled flag is set
 * before any scrolling, so later calls do nothing, and it also lets LazyListStateCollector start
 * recording positions.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import U.*

import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import app.text.SearchUiHelpers
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils

suspend fun autoScroll(
    items: State<List<TimetableData?>>,
    enabled: MutableState<Boolean>,
    scrollTarget: MutableState<Pair<Int, String>>,
    searchResult: State<BusTrainTimetableDataSearch?>,
    actions: LazyListState
) {
    if (items.value.isNotEmpty() && !enabled.value && scrollTarget.value.first != 0) {
        // Set before the date check, so a mode 2 target on another day is used up without
        // scrolling.
        enabled.value = true
        // Mode 2 only scrolls when the search date matches the current date.
        if (scrollTarget.value.first == 2) {
            val today = SearchUiHelpers.parseDateMillis(SearchUiHelpers.todayAsCompactDate(), "yyyyMMdd")
            val search = searchResult.value
            if (search == null || today != search.dateTime) {
                return
            }
        }
        val targetHour = scrollTarget.value.second
        if (targetHour.length > 0) {
            // Null rows and rows with no arrival time never match, and an empty target hour skips
            // the search.
            val matchIndex = items.value.indexOfFirst { it?.stationTo?.time?.hour == targetHour }
            if (matchIndex != -1) {
                // A match at index 4 scrolls to index 5, so the first row shown follows the
                // matched train.
                val nextIndex = matchIndex + 1
                AppUiUtils.requireObjectSelf("scrollToItem auto ($nextIndex)")
                actions.scrollToItem(nextIndex, 0)
            }
        }
    }
}
