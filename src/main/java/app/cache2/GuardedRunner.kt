/*
 * Runs a cached fetch while holding one permit of a shared semaphore, so the permit count caps
 * concurrent fetches.
 */
package app.cache2

import app.model.Loader
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class GuardedRunner(
    private val source: CacheBase,
    private val loader: Loader,
    private val semaphore: Semaphore,
) {
    suspend fun runLimited(): CachedBitmap {
        semaphore.acquire()
        try {
            return runInterruptible { source.fetchAndCache(loader) }
        } finally {
            // The finally block returns the permit on failure or cancellation too.
            semaphore.release()
        }
    }
}
