// Stand-in for Realm Java (io.realm.Realm): Realm ships only as Android native libraries, which can't
// run here. It keeps what the app sets up (the application context and the default configuration) and
// hands out instances over that configuration. Instances over one configuration (file name) share one
// in-memory store of objects for the life of the process; writes happen inside transactions.
package io.realm

import android.content.Context
import app.threading.LooperCapabilities
import io.realm.annotations.PrimaryKey
import io.realm.internal.OsSharedRealm
import io.realm.internal.RealmNotifier
import java.io.Closeable
import java.lang.reflect.Modifier
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {
    /** Work to run inside a write transaction (Realm.Transaction). */
    fun interface Transaction {
        fun execute(realm: Realm)
    }

    private class Store {
        val lock = ReentrantLock()
        var tables = HashMap<Class<*>, MutableList<Any>>()
    }

    private val store: Store = synchronized(stores) { stores.getOrPut(configuration.realmFileName) { Store() } }
    private var closed = false
    private var inTransaction = false

    /** The thread's capabilities and notifier, taken on the thread that opened this instance. */
    val sharedRealm = OsSharedRealm(LooperCapabilities(), RealmNotifier())

    val isClosed: Boolean get() = closed

    val isFrozen: Boolean get() = false

    val isInTransaction: Boolean get() = inTransaction

    fun checkIfValid() {
        check(!closed) { "This Realm instance has already been closed, making it unusable." }
    }

    override fun close() {
        closed = true
    }

    /** Runs the transaction under the store's lock; on an exception the store is put back as it was. */
    fun executeTransaction(transaction: Transaction) {
        checkIfValid()
        store.lock.lock()
        val before = HashMap<Class<*>, MutableList<Any>>()
        store.tables.forEach { (type, rows) -> before[type] = ArrayList(rows) }
        inTransaction = true
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            store.tables = before
            throw e
        } finally {
            inTransaction = false
            store.lock.unlock()
        }
    }

    /** Stores a copy of the object; a row with the same primary key is replaced. */
    fun insertOrUpdate(obj: Any) {
        checkIfValid()
        check(inTransaction) { "Changing Realm data can only be done from inside a transaction." }
        val rows = store.tables.getOrPut(obj.javaClass) { ArrayList() }
        val copy = copyOf(obj)
        val key = primaryKeyField(obj.javaClass)
        val at = if (key == null) -1 else rows.indexOfFirst { key.get(it) == key.get(obj) }
        if (at >= 0) rows[at] = copy else rows.add(copy)
    }

    fun insertOrUpdate(objects: Collection<Any>) {
        objects.forEach { insertOrUpdate(it) }
    }

    /** A detached copy of a stored object, which stays readable after the instance is closed. */
    fun <E> copyFromRealm(obj: E): E {
        checkIfValid()
        return copyOf(obj)
    }

    fun <E> where(type: Class<E>): RealmQuery<E> = RealmQuery(this, type)

    internal fun <E> rows(type: Class<E>): List<E> {
        checkIfValid()
        store.lock.lock()
        try {
            @Suppress("UNCHECKED_CAST")
            return ArrayList(store.tables[type] ?: emptyList<Any>()) as List<E>
        } finally {
            store.lock.unlock()
        }
    }

    companion object {
        private val lock = Any()
        private var defaultConfiguration: RealmConfiguration? = null
        private val stores = HashMap<String, Store>()

        /** Runs asynchronous transactions (Realm's async task executor), on background threads. */
        @JvmStatic
        val asyncTaskExecutor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) { task ->
            Thread(task, "RealmAsyncTask").apply { isDaemon = true }
        }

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

        private fun primaryKeyField(type: Class<*>): java.lang.reflect.Field? {
            var c: Class<*>? = type
            while (c != null && c != Any::class.java) {
                c.declaredFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }?.let {
                    it.isAccessible = true
                    return it
                }
                c = c.superclass
            }
            return null
        }

        /** A field-by-field copy through the model's no-argument constructor; lists are copied too. */
        private fun <E> copyOf(obj: E): E {
            val type = (obj as Any).javaClass
            val constructor = type.getDeclaredConstructor()
            constructor.isAccessible = true
            val copy = constructor.newInstance()
            var c: Class<*>? = type
            while (c != null && c != Any::class.java) {
                for (field in c.declaredFields) {
                    if (Modifier.isStatic(field.modifiers)) continue
                    field.isAccessible = true
                    var value = field.get(obj)
                    if (value is MutableCollection<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val list = value.javaClass.getDeclaredConstructor().newInstance() as MutableCollection<Any?>
                        list.addAll(value)
                        value = list
                    }
                    field.set(copy, value)
                }
                c = c.superclass
            }
            @Suppress("UNCHECKED_CAST")
            return copy as E
        }
    }
}
