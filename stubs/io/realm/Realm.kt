// Stand-in for Realm Java (io.realm.Realm): Realm ships only as Android native libraries, which can't
// run here. It keeps what the app sets up (the application context and the default configuration) and
// hands out instances over that configuration. The objects live in memory (io.realm.internal.RealmStore),
// one store per configured file name, for as long as the process runs. The app's files call some members
// under their shortened names (d, a, k, l, o, u, r, e, c), kept here beside the full ones.
package io.realm

import android.content.Context
import io.realm.internal.OsSharedRealm
import viewcommand.RealmWriter
import java.io.Closeable

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {
    private var closed = false

    /** The shared realm of this instance (its store, thread capabilities and notifier). */
    @JvmField
    val e: OsSharedRealm = OsSharedRealm(configuration.realmFileName)

    /** The configuration under its shortened name. */
    val c: RealmConfiguration get() = configuration

    override fun close() {
        closed = true
    }

    /** checkIfValid: a closed instance can't be used. */
    fun d() {
        check(!closed) { "This Realm instance has already been closed, making it unusable." }
    }

    /** The check that queries may run on this thread: every thread may here. */
    fun a() {
    }

    /** isFrozen: instances here are never frozen. */
    fun k(): Boolean = false

    /** isInTransaction. */
    fun l(): Boolean = e.isInTransaction

    /** copyFromRealm: a detached copy of a stored object. */
    fun <E> o(realmObject: E): E = e.store.copyOf(realmObject)

    /** copyToRealmOrUpdate: stores a copy of the object, replacing the one with the same primary key. */
    fun <E : Any> u(realmObject: E): E {
        d()
        check(l()) { "Changing Realm data can only be done from inside a transaction." }
        return e.store.insertOrUpdate(realmObject)
    }

    /** executeTransaction: runs the writer inside a write transaction, cancelled if it throws. */
    fun r(transaction: RealmWriter) {
        d()
        e.beginTransaction()
        try {
            transaction.writeToRealm(this)
            e.commitTransaction()
        } catch (t: Throwable) {
            e.cancelTransaction()
            throw t
        }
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

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = Realm(configuration)
    }
}
