/*
 * Fills a lazy list with one row per element of filterList, choosing the row key, content type and
 * row renderer by kind. Kind 0 also gives each row a key. Kinds 1 and 2 leave the keys null, and
 * kind 2 adds one fixed item after the rows. Any other kind renders its rows through
 * StationListItems and puts one extra item first when the list starts with an AreaDTO.Area.
 */
package app.compose.ui

import U.*

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.actions.ListItemKey
import app.compose.cache.CacheKeys
import app.compose.list.ListSingletons
import app.timetable.select.StationListItems
import app.timetable.ui.ListItemAccessor
import app.timetable.ui2.ComposableSwitchLambda
import com.altezo.android.model.AreaDTO

class LazyListContent(
    private val filterList: List<Any>,
    private val kind:Int,
    private val onItemClick: (Any) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(receiver: LazyListScope) {
        // The row count is filterList.size for every kind; only the key, content type and renderer
        // change.
        when(kind){
            0 ->{
                // The third positional argument of items is the content type, which
                // ListItemAccessor computes for each index.
                receiver.items(
                    filterList.size,
                    ListItemKey(14, CacheKeys(1), filterList),
                    ListItemAccessor(filterList, 2),
                    composableLambdaInstance(-1091073711, true, LazyCellItemRenderer(filterList, onItemClick, filterList))
                )
            }
            1 ->{
                // With a null key the lazy list keys rows by position, so per-row state stays with
                // the index, not the element, if filterList is reordered.
                receiver.items(
                    filterList.size,
                    null,
                    ListItemAccessor(filterList, 5),
                    composableLambdaInstance(-1091073711, true, LazyCellItemRenderer(filterList, filterList, onItemClick, 1))
                )
            }
            2->{
                receiver.items(
                    filterList.size,
                    null,
                    ListItemAccessor(filterList, 6),
                    composableLambdaInstance(-1091073711, true, LazyCellItemRenderer(filterList, filterList, onItemClick, 2))
                )
                // This item is emitted after the rows, so it is always the last entry.
                receiver.item(content = ListSingletons.trailingItem)
            }
            else -> {
                // An extra leading item is shown when the list holds areas
                if (filterList.firstOrNull() is AreaDTO.Area) {
                    // For an empty list firstOrNull() returns null, so no leading item is emitted
                    // and items adds nothing.
                    receiver.item(
                        content = composableLambdaInstance(3027540, true, ComposableSwitchLambda(3, onItemClick, filterList))
                    )
                }
                // Key and content type keep their defaults, so rows are keyed by position and
                // share one content type.
                receiver.items(
                    filterList.size,
                    itemContent = composableLambdaInstance(1471419074, true, StationListItems(filterList, 1, onItemClick))
                )

            }
        }

    }
}
