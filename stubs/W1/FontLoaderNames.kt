// Stand-ins, not first-commit code: androidx.emoji2's font-request metadata loader under its minified names.
// W1.n_2 is the loader (d its lock, f the executor it loads on, b(callback) starts a load), W1.j_2 the callback
// that a load on a private executor reports through (it hands the result on and then shuts that executor down),
// W1.FontRequestConfig the config that x0.c_2.A finds for a device's emoji font provider (a = its loader).
package W1

import androidx.emoji2.text.EmojiCompat
import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class n_2(@JvmField val context: Context, @JvmField val providerAuthority: String) {
    @JvmField
    val d = Any()

    @JvmField
    var f: Executor? = null

    /** Loads the font from the provider: the stand-in can not read a provider's font file, so the load fails. */
    fun b(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        val executor = synchronized(d) { f } ?: Executor { it.run() }
        executor.execute { callback.onFailed(RuntimeException("Emoji font from $providerAuthority could not be read")) }
    }
}

class j_2(@JvmField val callback: EmojiCompat.MetadataRepoLoaderCallback, @JvmField val executor: ThreadPoolExecutor) :
    EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}

class FontRequestConfig(@JvmField val a: n_2)
