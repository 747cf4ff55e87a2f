/*
 * Reads a value from a LazyListState on demand, with kind choosing which one: the index of the
 * centred item, the first visible position, the raw layout info, its orientation, or 5% of the
 * viewport length. Each call reads the state afresh, so the results follow the list as it scrolls.
 */
package app.timetable.ui

import U.*

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

class ListStateReader(
    val state: LazyListState,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Index of the visible item whose centre is nearest to half the viewport end offset, or 0.
        0 ->
        run {
                val dragItemData = state.layoutInfo
                val dragItems = dragItemData.visibleItemsInfo
                if (dragItems.isEmpty()) {
                    0
                } else {
                    // This centre ignores viewportStartOffset, unlike kind 3. For example, an end
                    // offset of 1000 gives 500, and an item at offset 400 with size 200 has its
                    // centre at 500, a distance of 0.
                    val viewportCenter = dragItemData.viewportEndOffset / 2
                    var best = 0
                    var bestDelta = Float.MAX_VALUE
                    var index = 0
                    while (index < dragItems.size) {
                        val entry = dragItems[index]
                        val distance = abs((entry.offset + (entry.size / 2)) - viewportCenter).toFloat()
                        // Strict less-than keeps the earlier item when two distances tie.
                        if (distance < bestDelta) {
                            best = entry.index
                            bestDelta = distance
                        }
                        index++
                    }
                    best
                }
            }
        // Returns the first visible index and its scroll offset in pixels as a Pair.
        1 -> Pair(
            state.firstVisibleItemIndex,
            state.firstVisibleItemScrollOffset,
        )
        2 -> state.layoutInfo
        // Index of the visible item closest to the viewport centre, or null when nothing is visible.
        3 ->
        run {
                val dragItemData = state.layoutInfo
                val targetCenter = (dragItemData.viewportStartOffset + dragItemData.viewportEndOffset) / 2
                dragItemData.visibleItemsInfo
                    .minByOrNull { abs(it.offset + (it.size / 2) - targetCenter) }
                    ?.index
            }
        4 -> state.firstVisibleItemIndex
        // 5% of the viewport length along the scroll axis.
        5 ->
        run {
                val dragItemData = state.layoutInfo
                // Ordinal 0 is Vertical, so the height is used; ordinal 1 is Horizontal, so the
                // width is used. A viewport 800 high gives 40.0f.
                when (dragItemData.orientation.ordinal) {
                    0 -> dragItemData.viewportSize.height
                    1 -> dragItemData.viewportSize.width
                    else -> throw kotlin.NoWhenBranchMatchedException()
                } *
                    0.05f
            }
        6 -> state.layoutInfo.orientation
        else -> state.firstVisibleItemIndex
    }
}
