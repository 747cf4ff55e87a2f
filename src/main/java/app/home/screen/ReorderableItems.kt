package app.home.screen

import androidx.compose.runtime.Composer
import com.altezo.android.model.StationDTO
import lowered.call

/** The key of the via-station row at [index] of [list] (the station's id, so a row keeps its key while dragged). */
class IndexedItemKey(private val index: Int, private val list: List<*>) : () -> Any {
    override fun invoke(): Any = (list[index] as? StationDTO)?.getCustomId() ?: index
}

/**
 * The via-station row's content as the reorderable list calls it (item scope, dragging, composer, changed): the
 * station at [index] of [list] as ReorderableStationItem.kt draws it, with its tap and remove callbacks.
 */
@Suppress("UNCHECKED_CAST")
class ReorderableStationItem(
    private val list: List<*>,
    private val index: Int,
    private val onClick: Function1<*, *>,
    private val removeItem: Function1<*, *>,
) : (Any?, Boolean, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, isDragging: Boolean, composer: Composer, changed: Int) = composer.call(changed) {
        ReorderableStationItem(list as List<StationDTO>, index, onClick as (Int) -> Unit, removeItem as (Int) -> Unit, isDragging)
    }
}
