// Stand-in for AndroidX's CallbackToFutureAdapter (concurrent-futures, not served here), as far as its callers
// reach: a ListenableFuture (Guava's, served) that the resolver's completer completes.
package androidx.concurrent.futures

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

object CallbackToFutureAdapter {
    class Completer<T> internal constructor(private val future: SettableFuture<T>) {
        fun set(value: T): Boolean = future.set(value)
        fun setException(t: Throwable): Boolean = future.setException(t)
        fun setCancelled(): Boolean = future.cancel(true)
    }

    fun interface Resolver<T> {
        /** Hands the completer to the callback; the answer is only a label of the future. */
        fun attachCompleter(completer: Completer<T>): Any?
    }

    @JvmStatic
    fun <T> getFuture(resolver: Resolver<T>): ListenableFuture<T> {
        val future = SettableFuture.create<T>()
        try {
            resolver.attachCompleter(Completer(future))
        } catch (e: Exception) {
            future.setException(e)
        }
        return future
    }
}
