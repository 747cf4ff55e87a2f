/*
 * Presents a MutableStateFlow of plain values backed by a flow of ComparatorWrapper objects: each
 * write wraps the value with the shared comparator, and each read, replay or collection unwraps
 * it. Because the wrapper's equals always returns false, the equals-based conflation of
 * MutableStateFlow never drops a write, and the comparator is called during that check.
 */
package app.flow

import U.*

import app.transit.ui.DispatchFunction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ComparatorStateFlow<T>(
    val stateFlow: MutableStateFlow<ComparatorWrapper<T>>,
    val comparator: DispatchFunction
) : MutableStateFlow<T> {
    override val subscriptionCount: StateFlow<Int> get() = stateFlow.subscriptionCount

    override var value: T
        get() = stateFlow.value.value
        set(value) {
            stateFlow.value = ComparatorWrapper(comparator, value)
        }

    override fun compareAndSet(expect: T, update: T): Boolean {
        // Wrappers never compare equal, so the unwrapped current value is checked against expect
        // under the same lock the underlying flow takes for its own updates.
        synchronized(stateFlow) {
            if (stateFlow.value.value != expect) return false
            stateFlow.value = ComparatorWrapper(comparator, update)
            return true
        }
    }

    override suspend fun emit(value: T) {
        return stateFlow.emit(ComparatorWrapper(comparator, value))
    }

    override val replayCache
        get() = stateFlow.replayCache.let { lastValues ->
            lastValues.map { it.value }
        }

    override fun tryEmit(value: T): Boolean {
        return stateFlow.tryEmit(ComparatorWrapper(comparator, value))
    }

    override fun resetReplayCache() = stateFlow.resetReplayCache()

    /**
     * As with any StateFlow, collection never completes; each wrapper is unwrapped before it
     * reaches the collector.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing =
        stateFlow.collect { lastValue ->
            collector.emit(lastValue.value)
        }
}
