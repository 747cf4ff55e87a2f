package app.timetable.select

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO

/**
 * Kinds 2, 14, 15: the key of a bookmark row (LazyColumn items key), taken from the list's entry so that a
 * row keeps its state when the list is reordered: a saved station, route or search by its id, as its reorderable row
 * keys it; other entries by themselves, equal ones told apart by their occurrence. Kind 0: the station selection's edit mode, removing a station from the history list
 * being edited by its code (DispatchingLambda kind 4).
 */
class BookmarkKeyLambda(private val kind: Int, private val captured: Any?) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val list = (captured as State<List<*>>).value
        val item = list[index]
        // The keys that the reorderable rows of MyData's lists give their items (BookmarkStationItems,
        // BookMarkListItemsRenderer (14), BookMarkItemContent (15)), so that the dragged row is found by its key.
        when (item) {
            is StationDTO -> return "book_mark_data_${item.getCustomId()}"
            is com.altezo.android.model.route.EKRouteBookMarkModel -> return "book_mark_data_${item.uniqueId}"
            is com.altezo.android.model.EKTransitBookMarkModel -> return "book_mark_data_${item.getUniqueId()}_${item.searchDate}"
        }
        val occurrence = list.subList(0, index).count { it == item }
        return "$item#$occurrence"
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(code: String) {
        val history = captured as MutableState<List<StationDTO>>
        history.value = history.value.filter { it.code != code }
    }
}
