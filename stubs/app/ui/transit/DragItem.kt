// Stand-in, not first-commit code: app.ui.transit.DragItem is a reorderable list library's view of one visible item
// of a LazyColumn/LazyRow (no registry serves that library): its index, key, and its offset and size along the
// list's orientation.
package app.ui.transit

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class DragItem(val data: LazyListItemInfo, val orientation: Orientation) {
    val index: Int get() = data.index

    val key: Any get() = data.key

    val offset: IntOffset
        get() = if (orientation == Orientation.Vertical) IntOffset(0, data.offset) else IntOffset(data.offset, 0)

    val size: IntSize
        get() = if (orientation == Orientation.Vertical) IntSize(0, data.size) else IntSize(data.size, 0)

    fun key(): Any = data.key
}
