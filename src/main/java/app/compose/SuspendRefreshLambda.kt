package app.compose

import U.*

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

/** Scrolls [listState] to the item at [index] with no offset. */
fun suspendRefreshLambda(listState: LazyListState, index: Int): suspend CoroutineScope.() -> Unit = {
    listState.e(index, 0)
}
