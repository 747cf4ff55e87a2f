/*
 * Coroutine block that applies a pending date selection to the search date of the current tab. The
 * selection is held as a pair of a selected flag and a time in millis.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.text.SearchUiHelpers
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import kotlinx.coroutines.CoroutineScope

/** 若有選擇的日期，設定目前 tab 的搜尋日期、同步 dateSelected 並重置 SharedViewModel 的日期選擇狀態。 */
internal class DateSyncLambda(
    private val entry: MutableState<Pair<Boolean, Long>?>,
    private val timetableViewModel: TimetableViewModel,
    private val tabState: MutableIntState,
    private val dateSelectedState: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A non-null entry whose millis is 0 is skipped here. A null entry passes this check but
        // is stopped by the null check that follows.
        if (entry.value == null || entry.value?.second != 0L) {
            if (entry.value?.second != null) {
                val tab = tabState.intValue
                val currentDate = entry.value?.second ?: SearchUiHelpers.todayMillis()
                // The date goes to the tab read at this moment. For example, with tab 1 and millis
                // M, tab 1's search date becomes M.
                timetableViewModel.setSearchDateByTab(tab, currentDate)
                // This is true only when the pair's first value is true. The shared view model's
                // date selection is then reset.
                dateSelectedState.value = entry.value?.first == true
                sharedViewModel.resetDateSelected()
            }
        }
    }
}
