package app.compose

import kotlinx.coroutines.CoroutineScope

/** Scrolls [listState] to the item at [index] with no offset. */
fun suspendRefreshLambda(listState: androidx.compose.foundation.lazy.LazyListState, index: Int): suspend CoroutineScope.() -> Unit = {
    listState.e(index, 0)
}
