package apiclient

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * The platform's part of the API client: callbacks run on the main thread. Its default adapters
 * and converters are the ones Retrofit's builder adds itself, so the lists it hands on are empty.
 */
object PlatformInfo {
    @JvmStatic
    val mainExecutor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }

    @JvmStatic
    val defaults: PlatformInfo get() = this

    fun callAdapterFactories(callbackExecutor: Executor): List<Any?> = emptyList()

    fun converterFactories(): List<Any?> = emptyList()
}
