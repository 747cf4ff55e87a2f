/*
 * Applies a filter condition list found in the current back stack entry's saved state, then sets
 * the scroll target to mode 2 with the next departure hour. With no back stack entry, or no stored
 * value, nothing changes.
 */
package app.timetable.ui3

import androidx.lifecycle.d
import com.altezo.android.model.TimetableFilterDTO
import androidx.compose.runtime.State
import app.timetable.searchDate
import U.*

import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import com.altezo.android.viewmodel.TimetableViewModel
import app.state.nextDepartureHour
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils

suspend fun restoreFilter(
    navigator: NavController,
    viewModel: TimetableViewModel,
    filterResult: MutableState<Pair<Int, String>>,
    items: State<List<TimetableData?>>,
    filterApplied: MutableState<Boolean>
) {
    val backStackEntry = navigator.currentBackStackEntry()
    val handle = backStackEntry?.savedStateHandle()
    val list: List<*>?
    if (handle != null) {
        val condition = handle.get<Any>("timetableFilterCondition")
        handle.d("timetableFilterCondition")
        // An unchecked cast, so a stored value that is not a list throws ClassCastException.
        list = condition as List<*>?
    } else {
        list = null
    }
    if (list != null) {
        AppUiUtils.requireObjectSelf("Filter by condition $list")
        // The list is restored before filterReflect runs. The mode 2 target lets autoScroll jump
        // to the next departure only when the search date is today.
        viewModel.restoreFilterList(list as List<TimetableFilterDTO>)
        viewModel.filterReflect()
        filterResult.value = 2 to nextDepartureHour(items.value, viewModel.searchDate)
        filterApplied.value = false
    }
}
