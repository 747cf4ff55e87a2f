/*
 * Links the list's scroll position to the hour selection: observe builds a flow of indices from
 * the LazyListState through ListStateReader and collects it with a LazyListIndexCollector that
 * shares the same three states.
 */
package timetable.ui

import U.*

import androidx.compose.foundation.lazy.LazyListState as G_2
import androidx.compose.runtime.MutableState
import U.e_2
import app.timetable.ui.ListStateReader
import com.altezo.android.model.TimetableDTO

class LazyListScrollObserver(private val listStateHolder: G_2, private val timeBarEnabledState: MutableState<Boolean>, private val timetableListState: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>, private val selectedHourState: MutableState<Pair<Int, String>>) {
    suspend fun observe() {
        val indexFlow = e_2.K(ListStateReader(this.listStateHolder, 4))
        val lazyListIndexCollector = LazyListIndexCollector(this.timeBarEnabledState, this.timetableListState, this.selectedHourState)
        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // observe keeps running while it observes.
        @Suppress("UNCHECKED_CAST")
        (indexFlow as kotlinx.coroutines.flow.Flow<Int>).collect(lazyListIndexCollector)
    }
}
