// Stand-in for Realm Java (io.realm.Realm): Realm ships only as Android native libraries, which can't
// run here. It keeps what the app sets up (the application context and the default configuration) and
// hands out instances over that configuration; it stores no objects itself.
package io.realm

import android.content.Context
import java.io.Closeable

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {
    override fun close() {
    }

    companion object {
        private val lock = Any()
        private var defaultConfiguration: RealmConfiguration? = null

        /** The application context that Realm.init was given (null before it). */
        @Volatile
        @JvmStatic
        var applicationContext: Context? = null
            private set

        @JvmStatic
        fun init(context: Context) {
            synchronized(lock) {
                applicationContext = context.applicationContext ?: context
            }
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            synchronized(lock) { defaultConfiguration = configuration }
        }

        @JvmStatic
        fun getDefaultInstance(): Realm {
            val configuration = synchronized(lock) { defaultConfiguration }
                ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
            return Realm(configuration)
        }
    }
}
