package app.compose

import U.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

/**
 * index selects the list position to scroll to; -1 means no target.
 */
class LaunchScheduleLoadLambda(private val index: Int, private val scope: CoroutineScope, private val listState: LazyListState) {
    fun invoke() {
        // An index of -1 leaves the list where it is
        if (index != -1) {
            // Scrolling suspends, so it runs in a coroutine launched on the given scope rather
            // than blocking the caller.
            scope.launch {
                listState.e(index, 0)
            }
        }
    }
}
