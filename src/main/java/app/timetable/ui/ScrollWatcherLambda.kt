/*
 * Watches holder through snapshotFlow and hands every distinct value it emits to a
 * ScrollPositionCollector, so changes in one list drive scrolling of state.
 */
package app.timetable.ui

import U.*

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class ScrollWatcherLambda(
    private val holder: LazyListState,
    private val offset: Float,
    private val extent: Float,
    private val state: LazyListState
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast only satisfies the compiler; values reaching emit must still be Int pairs.
        snapshotFlow(ListStateReader(holder, 1))
            .collect(ScrollPositionCollector(offset, extent, state) as kotlinx.coroutines.flow.FlowCollector<Any?>)
    }
}
