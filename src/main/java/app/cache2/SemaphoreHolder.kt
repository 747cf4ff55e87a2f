/*
 * Owns a semaphore with a given permit count; every holder equals every other, whatever its
 * permits.
 */
package app.cache2

import kotlinx.coroutines.sync.Semaphore

class SemaphoreHolder(
    permits: Int,
) {
    val semaphore: Semaphore = Semaphore(permits)

    override fun equals(other: Any?): Boolean = other is SemaphoreHolder

    override fun hashCode(): Int = SemaphoreHolder::class.hashCode()
}
