// Stand-in for Realm Java's internals (io.realm.internal; see io/realm/Realm.kt): the shared realm of an
// instance, its in-memory store, tables, queries and results. Native pointers are handles into
// NativeHandles. A stored object's primary key is its class's first declared field (the models have no
// annotations here); objects are copied field by field on the way in and out.
package io.realm.internal

import android.os.Looper
import app.threading.LooperCapabilities
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

object NativeHandles {
    private val next = AtomicLong(1)
    private val handles = ConcurrentHashMap<Long, Any>()

    fun register(target: Any): Long {
        val id = next.getAndIncrement()
        handles[id] = target
        return id
    }

    fun get(ptr: Long): Any = handles[ptr] ?: throw IllegalStateException("No native object at $ptr")
}

/** The objects of one Realm file, by class, in insertion order. */
class RealmStore {
    val writeLock = ReentrantLock()
    private val tables = HashMap<Class<*>, MutableList<Any>>()

    fun rows(clazz: Class<*>): List<Any> = synchronized(this) { ArrayList(tables[clazz].orEmpty()) }

    fun <E : Any> insertOrUpdate(item: E): E {
        val stored = copyOf(item)
        val key = fields(item.javaClass).firstOrNull()
        synchronized(this) {
            val rows = tables.getOrPut(item.javaClass) { ArrayList() }
            val index = if (key == null) -1 else rows.indexOfFirst { key.get(it) == key.get(stored) }
            if (index >= 0) rows[index] = stored else rows.add(stored)
        }
        return stored
    }

    fun <E> copyOf(item: E): E {
        if (item == null) return item
        val clazz = (item as Any).javaClass
        @Suppress("UNCHECKED_CAST")
        val copy = clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance() as E
        for (field in fields(clazz)) {
            val value = field.get(item)
            field.set(copy, if (value is MutableList<*>) copyList(value) else value)
        }
        return copy
    }

    private fun copyList(list: MutableList<*>): Any {
        @Suppress("UNCHECKED_CAST")
        val copy = list.javaClass.getDeclaredConstructor().newInstance() as MutableList<Any?>
        copy.addAll(list)
        return copy
    }

    companion object {
        private val stores = ConcurrentHashMap<String, RealmStore>()

        fun named(fileName: String): RealmStore = stores.getOrPut(fileName) { RealmStore() }

        fun fields(clazz: Class<*>): List<Field> {
            val chain = generateSequence(clazz) { it.superclass }.takeWhile { it != Any::class.java }.toList().asReversed()
            return chain.flatMap { c -> c.declaredFields.filter { !Modifier.isStatic(it.modifiers) } }
                .onEach { it.isAccessible = true }
        }
    }
}

class OsSharedRealm(fileName: String) {
    val store: RealmStore = RealmStore.named(fileName)
    val nativePtr: Long = NativeHandles.register(this)
    val capabilities: Any = LooperCapabilities(Looper.myLooper(), Thread.currentThread().name.startsWith("IntentService["))
    val realmNotifier = RealmNotifier(Looper.myLooper())

    @Volatile
    var isInTransaction = false
        private set

    fun beginTransaction() {
        store.writeLock.lock()
        isInTransaction = true
    }

    fun commitTransaction() = endTransaction()

    fun cancelTransaction() = endTransaction()

    private fun endTransaction() {
        isInTransaction = false
        store.writeLock.unlock()
    }
}

/** Posts work to the thread of the realm's looper (or runs it in place without one). */
class RealmNotifier(private val looper: Looper?) {
    fun post(runnable: Runnable) {
        if (looper == null) runnable.run() else android.os.Handler(looper).post(runnable)
    }
}

/** A table: the stored objects of one model class. */
class Table(val clazz: Class<*>)

/** A query over one table; a is the table, b its native handle, c() validates it. */
class TableQuery(private val sharedRealm: OsSharedRealm, @JvmField val a: Table) {
    @JvmField
    val b: Long = NativeHandles.register(this)
    private val conditions = ArrayList<Pair<String, Any?>>()

    fun equalTo(fieldName: String, value: Any?) {
        RealmStore.fields(a.clazz).firstOrNull { it.name == fieldName }
            ?: throw IllegalArgumentException("Invalid query: field '$fieldName' not found in class '${a.clazz.simpleName}'.")
        conditions.add(fieldName to value)
    }

    fun c() {
    }

    fun matches(): List<Any> {
        val fields = RealmStore.fields(a.clazz).associateBy { it.name }
        return sharedRealm.store.rows(a.clazz).filter { row -> conditions.all { (name, value) -> fields[name]!!.get(row) == value } }
    }
}

/** The results of a query, taken when they are created. */
class OsResults(val sharedRealm: OsSharedRealm, val table: Table, nativePtr: Long) {
    val rows: List<Any> = NativeHandles.get(nativePtr) as List<Any>

    /** load(): the rows are taken at creation. */
    fun c() {
    }

    companion object {
        /** The results mode (a query's results). */
        @JvmField
        val h: Byte = 0

        @JvmStatic
        fun nativeCreateResults(sharedRealmPtr: Long, queryPtr: Long): Long {
            NativeHandles.get(sharedRealmPtr) as OsSharedRealm
            return NativeHandles.register((NativeHandles.get(queryPtr) as TableQuery).matches())
        }
    }
}
