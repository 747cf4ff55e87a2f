package app.compose

import U.*

import kotlinx.coroutines.CoroutineScope

/** Scrolls [listState] to the item at [index] with no offset. */
fun suspendRefreshLambda(listState: E.G_2, index: Int): suspend CoroutineScope.() -> Unit = {
    listState.e(index, 0)
}
