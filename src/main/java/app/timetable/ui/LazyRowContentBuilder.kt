/*
 * Fills a lazy row with one item per entry of items. A single DirectionItemContent, wrapped in a
 * ComposableLambda, draws every item, and all of them share its width, scroll state and
 * connection.
 */
package app.timetable.ui

import U.*

import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import lambdas.ComposableLambda
import lazylist.LazyListScope
import lazylist.LazyListScopeImpl
import androidx.compose.foundation.ScrollState

// LazyRow content: one DirectionItemContent per timetable entry.
class LazyRowContentBuilder(
    val items: MutableList<TimetableData?>,
    val directionName: String,
    val itemWidth: Float,
    val scrollState: ScrollState,
    val nestedScrollConnection: ItemNestedScrollConnection,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // The cast requires the scope to be LazyListScopeImpl.
        var lazyRow = (p1 as LazyListScopeImpl);
        // No key function is given, so items are identified by position. ListItemAccessor with
        // kind 0 reads items at each index and yields null.
        lazyRow.items(
            items.size,
            null,
            ListItemAccessor(items, 0),
            ComposableLambda(-1091073711, DirectionItemContent(items, directionName, itemWidth, scrollState, nestedScrollConnection), true),
        )
    }
}
