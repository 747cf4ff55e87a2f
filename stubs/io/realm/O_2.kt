// Stand-in for Realm Java's RealmResults (io.realm.O_2 is its shortened name; see Realm.kt): the objects of
// one query, a = the realm, b = its OsResults. io.realm.q_2 is its iterator.
package io.realm

import io.realm.internal.OsResults

class O_2(@JvmField val a: Realm, @JvmField val b: OsResults, val key: Any?) : AbstractList<Any?>() {
    override val size: Int get() = b.rows.size

    override fun get(index: Int): Any? = b.rows[index]
}

class q_2(results: O_2) : Iterator<Any?> {
    private val rows = results.b.rows
    private var next = 0

    override fun hasNext(): Boolean = next < rows.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return rows[next++]
    }
}
