/*
 * Draws one row of a bookmark list whose element type is picked by kind. It casts the indexed item
 * and wraps it in a reorderable item under a key built from that item. Airplane and Torvofen saves
 * go to ReorderableItemContent, and StationDTO entries go to ReorderableStationItem. The whole
 * items list and the index are passed down with the editable and highlighted flags and the
 * callback, so the inner card can work out its position. The class implements the composable
 * (LazyItemScope, Int) signature, so it can be passed wherever an indexed item lambda is expected.
 */
package app.mydata.ui

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.text.ComposeUtils
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.StationDTO

/**
 * Every element of items must have the runtime type that kind selects, and index must be within
 * items or items[index] throws IndexOutOfBoundsException.
 */
class BookmarkItemsContent(
    val items: List<*>,
    val style: HistoryListState,
    val editable: Boolean,
    val highlighted: Boolean,
    val callback: AdResult,
    val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Kind selects the element type: 0 is airplane saves, 1 and other values are StationDTO,
        // and 2 is Torvofen saves. Each branch casts items[index] to that type, so a mixed list
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val planeTimetableData = items[index] as AirplaneTimetableDataSave
                // The key is the fixed prefix plus the save's toString result, so it changes
                // whenever that string changes, and two items whose strings are equal get equal
                // keys.
                ComposeUtils.LazyReorderableItem(
                    lazyItemScope = lazyItemScope,
                    style = style,
                    key = "book_mark_data_$planeTimetableData",
                    content = ReorderableItemContent(
                        index = index,
                        items = items,
                        editable = editable,
                        save = planeTimetableData,
                        highlighted = highlighted,
                        callback = callback,
                        kind = 0
                    )
                )
            }
            // Branch 1 passes kind 0 to ReorderableStationItem, while the else branch passes kind
            // 1 for the same StationDTO cast.
            1 -> {
                val stationTimetableData = items[index] as StationDTO
                ComposeUtils.LazyReorderableItem(
                    lazyItemScope = lazyItemScope,
                    style = style,
                    key = "book_mark_data_$stationTimetableData",
                    content = ReorderableStationItem(
                        index = index,
                        items = items,
                        editable = editable,
                        dto = stationTimetableData,
                        highlighted = highlighted,
                        callback = callback,
                        kind = 0
                    )
                )
            }
            // This maps outer kind 2 to ReorderableItemContent kind 1, which is its Torvofen
            // cast.
            2 -> {
                val planeTimetableData = items[index] as TorvofenTimetableDataSave
                ComposeUtils.LazyReorderableItem(
                    lazyItemScope = lazyItemScope,
                    style = style,
                    key = "book_mark_data_$planeTimetableData",
                    content = ReorderableItemContent(
                        index = index,
                        items = items,
                        editable = editable,
                        save = planeTimetableData,
                        highlighted = highlighted,
                        callback = callback,
                        kind = 1
                    )
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, for example 5 or -1, and its station
                // item gets kind 1.
                val stationTimetableData = items[index] as StationDTO
                ComposeUtils.LazyReorderableItem(
                    lazyItemScope = lazyItemScope,
                    style = style,
                    key = "book_mark_data_$stationTimetableData",
                    content = ReorderableStationItem(
                        index = index,
                        items = items,
                        editable = editable,
                        dto = stationTimetableData,
                        highlighted = highlighted,
                        callback = callback,
                        kind = 1
                    )
                )
            }
        }
    }
}
