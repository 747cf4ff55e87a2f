package app.compose

import U.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

/**
 * Launches the scroll of [listState] to [index] in a new coroutine of [scope];
 * an index of -1 launches nothing.
 */
fun launchRefreshCallback(
    index: Int,
    scope: CoroutineScope,
    listState: LazyListState,
): suspend CoroutineScope.() -> Unit = {
    if (index != -1) {
        // The scroll runs in its own coroutine of scope, so this block returns without waiting for
        // the scroll to finish.
        scope.launch(block = suspendRefreshLambda(listState, index))
    }
}
