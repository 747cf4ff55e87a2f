/*
 * Turns each (index, offset) pair into a scroll of the given LazyListState, scaling the offset by
 * ratio and snapping to item starts within 10 of either end of total.
 */
package app.timetable.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class ScrollPositionCollector(
    private val ratio: Float,
    private val total: Float,
    private val state: LazyListState
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        var index = value.first
        val remaining = value.second
        val remainingF = remaining.toFloat()
        val offsetPx = (ratio * remainingF).roundToInt()
        val totalVal = total
        // Close to either edge the list snaps to an item start instead of keeping the scaled offset
        var isBoundary = false
        // With total 1000, a remaining of 5 or 995 counts as an edge, while 400 with ratio 0.5
        // scrolls to offset 200.
        if (remaining < 10 || remainingF > totalVal - 10.0f) {
            isBoundary = true
        }
        val itemCount = state.layoutInfo.totalItemsCount
        if (itemCount > 0) {
            // Past the midpoint the snap goes to the next item, capped at the last index; an empty
            // list skips scrolling entirely.
            if (isBoundary && remainingF > totalVal / 2.0f) {
                index = (index + 1).coerceAtMost(itemCount - 1)
            }
            val targetOffset = if (isBoundary) 0 else offsetPx
            state.scrollToItem(index, targetOffset)
        }
    }
}
