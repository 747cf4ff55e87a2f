/*
 * Snaps a lazy list to the top of its current first visible item, after reading the sizes of two
 * other list states.
 */
package app.selectstation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class StationLoadCoroutine(
    listState: LazyListState,
    nearbyStationsState: MutableState<*>,
    suggestedStationsState: MutableState<*>
) {
    private val owner = listState
    private val stationState = nearbyStationsState
    private val busState = suggestedStationsState

    suspend fun run() {
        val firstIndex = owner.firstVisibleItemIndex

        // Both sizes are computed but not used
        val nearTarget = (stationState.value as List<*>).size.coerceAtLeast(1)

        val busTarget = (busState.value as List<*>).size.coerceAtLeast(1)

        // Scrolling to the same index with offset 0 drops any partial scroll. For example, item 5
        // scrolled 40 px out of view ends up flush at the top.
        owner.scrollToItem(firstIndex, 0)
    }
}
