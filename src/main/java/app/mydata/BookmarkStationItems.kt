/*
 * Supplies the content of each entry in a reorderable bookmark list. For a given index it reads
 * the station from the shared stations state and builds a ReorderableStationItem for it. It then
 * passes that item to ReorderableItems.lazyReorderableItem, together with the list state and a
 * key. The stations list, editing flag and removal and gesture states are shared MutableStates
 * that are handed straight through to the row.
 */
package app.mydata

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.compose.reorder.ReorderableItems
import L9.o_2 as HistoryListState
import L9.o_2.Companion as ItemStyleDefaults
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel

/**
 * Item content of the reorderable bookmark list, keyed by the station's custom id.
 */
class BookmarkStationItems(
    private val stationsState: MutableState<List<StationDTO>>,
    private val lazyListState: HistoryListState,
    private val isEditing: MutableState<Boolean>,
    private val viewModel: MyDataStationViewModel,
    private val isRemoving: MutableState<*>,
    private val gesture: MutableState<*>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within stationsState.value. The list is read at composition time, so
        // the lookup follows the list's current order.
        val station = stationsState.value[index]
        // The key comes from the station's custom id, not from the index, so it stays with the
        // station when the order changes. For example, custom id 42 gives "book_mark_data_42".
        val contentKey = "book_mark_data_${station.getCustomId()}"
        val body = ReorderableStationItem(index, stationsState, isEditing, station, viewModel, isRemoving, gesture)
        val p: ItemStyleDefaults = HistoryListState.p
        ReorderableItems.lazyReorderableItem(scope, lazyListState, contentKey, content = body)
    }
}
