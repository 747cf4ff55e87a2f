/*
 * Suspending lambda that ignores its CoroutineScope and jumps the captured LazyListState to item
 * index mode with zero pixel offset.
 */
package app.screens

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import app.binding.AdStateStore

class LoadCoroutineLambda(
    @JvmField val source: LazyListState,
    @JvmField val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adStateStore = LazyListState.Saver
        source.scrollToItem(mode, 0)
    }
}
