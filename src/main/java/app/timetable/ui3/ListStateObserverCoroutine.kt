/*
 * Sends the list-state readings through distinctUntilChanged into LazyListStateCollector, so a
 * repeated equal index reaches the collector only once. The collect call suspends for as long as
 * the flow keeps emitting.
 */
package app.timetable.ui3

import U.*

import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import kotlinx.coroutines.flow.distinctUntilChanged
import app.timetable.ui.ListStateReader
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun observeListState(
    actions: LazyListState,
    enabled: MutableState<Boolean>,
    items: MutableState<List<TimetableData?>>,
    scrollTarget: MutableState<Pair<Int, String>>
) {
    e_2.K { ListStateReader(actions, 7)() as Int }.distinctUntilChanged()
        .collect(LazyListStateCollector(enabled, items, scrollTarget))
}
