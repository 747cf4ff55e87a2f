/*
 * Fills a LazyListScope with a header item built from the label, then one row per list element
 * built by AdRequest2 with the click handler.
 */
package app.timetable.select

import U.*

import androidx.compose.foundation.lazy.LazyListScope

// Only the second variant drops the header when the list is empty.
class StationListBuilder(
    private val list: List<Any>,
    private val label: String,
    private val onClick: (Any) -> Unit,
    private val kind: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Kind 0 uses header variant 0 and row variant 0; every other kind uses 7 and 2.
        when (kind) {
            0 -> {
                lazyListScope.item(content = Callback(label, 0))
                // With a null key, rows are tracked by position.
                lazyListScope.items(list.size, key = null, itemContent = AdRequest2(list, 0, onClick))
            }
            else -> {
                if (list.isNotEmpty()) {
                    lazyListScope.item(content = Callback(label, 7))
                }
                lazyListScope.items(list.size, key = null, itemContent = AdRequest2(list, 2, onClick))
            }
        }
    }
}
