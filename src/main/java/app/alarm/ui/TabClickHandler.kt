/*
 * Handles a tab click by reporting the index at once, then scrolling in the given scope toward
 * index times scrollOffset.
 */
package app.alarm.ui

import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.launch

private class TabClickHandler(
    private val onClick: (Int) -> Unit,
    private val index: Int,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val scrollState: androidx.compose.foundation.ScrollState,
    private val scrollOffset: Float,
) : () -> Unit {
    override fun invoke() {
        onClick(index)
        scope.launch {
            // For index 3 and offset 120.5 the target is 361; with the scroll at 100, scrollBy
            // moves by 261.
            val scrollPosition = (index * scrollOffset).toInt()
            scrollState.scrollBy(
                (scrollPosition - scrollState.value).toFloat(),
            )
        }
    }
}
