/*
 * Animates a lazy list to a stored index, launching the scroll in the given coroutine scope so
 * that run returns without waiting.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StationLaunchCoroutine(
    val index: Int,
    val viewModelScope: CoroutineScope,
    val listState: LazyListState
) {
    fun run() {
        // -1 means there is no item to scroll to
        if (index != -1) {
            viewModelScope.launch {
                listState.animateScrollToItem(index)
            }
        }
    }
}
