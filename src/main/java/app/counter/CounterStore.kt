/*
 * Keeps a counter in memory behind the CounterRepository interface and offers two helpers over one
 * shared mutex: withLock suspends until the lock is free, while tryWithLock never waits and tells
 * its block whether it got the lock.
 */
package app.counter

import U.*

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

/**
 * In-memory [CounterRepository]. The [filePath] argument is accepted but not used.
 *
 * The mutex serialises the blocks run through [withLock] and [tryWithLock].
 */
class CounterStore(
    filePath: String,
) : CounterRepository {
    private val mutex = Mutex()
    private val counter = AtomicCounter(5)

    /**
     * The flow builder is empty, so collectors get no values and complete at once.
     */
    override val flow: Flow<Int> = flow { }

    override suspend fun increment(): Int = counter.incrementAndGet()

    override suspend fun currentCount(): Int = counter.get()

    override suspend fun <T> withLock(action: suspend () -> T): T {
        mutex.lock()
        try {
            return action()
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun tryWithLock(block: suspend (acquired: Boolean) -> Unit) {
        if (mutex.tryLock()) {
            try {
                block(true)
            } finally {
                mutex.unlock()
            }
        } else {
            // The block still runs here, but without the lock, so it must check the flag before
            // touching shared state.
            block(false)
        }
    }
}
