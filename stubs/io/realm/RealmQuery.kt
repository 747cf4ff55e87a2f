// Stand-in for Realm Java's io.realm.RealmQuery (see Realm.kt), with the members the app's files call
// under their shortened names: a = equalTo(field, value), b() = findFirst(), b = the table query, c = the
// queried class.
package io.realm

import io.realm.internal.Table
import io.realm.internal.TableQuery

class RealmQuery<E>(private val realm: Realm, @JvmField val c: Class<E>) {
    @JvmField
    val b: TableQuery = TableQuery(realm.e, Table(c))

    fun a(fieldName: String, value: String?): RealmQuery<E> {
        realm.d()
        b.equalTo(fieldName, value)
        return this
    }

    fun b(): E? {
        realm.d()
        @Suppress("UNCHECKED_CAST")
        return b.matches().firstOrNull() as E?
    }
}
