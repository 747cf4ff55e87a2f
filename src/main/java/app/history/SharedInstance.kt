package app.history

import android.content.Context

/** The one instance of a store for the whole process, made on first use over the application context. */
class SharedInstance<T : Any>(private val create: (Context) -> T) {
    @Volatile
    private var value: T? = null

    fun get(context: Context): T =
        value ?: synchronized(this) {
            value ?: create(context.applicationContext ?: context).also { value = it }
        }
}
