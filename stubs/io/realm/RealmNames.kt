// Shortened names of Realm Java members that the app's code calls (see Realm.kt and docs/shortened-names.tsv).
package io.realm

import io.realm.internal.OsSharedRealm

fun Realm.d() = checkIfValid()

fun Realm.k(): Boolean = isFrozen

fun Realm.l(): Boolean = isInTransaction

fun <E> Realm.o(obj: E): E = copyFromRealm(obj)

fun Realm.r(transaction: Realm.Transaction) = executeTransaction(transaction)

fun Realm.u(obj: Any) = insertOrUpdate(obj)

val Realm.c: RealmConfiguration get() = configuration

val Realm.e: OsSharedRealm get() = sharedRealm

fun <E> RealmQuery<E>.a(fieldName: String, value: String?): RealmQuery<E> = equalTo(fieldName, value)

fun <E> RealmQuery<E>.b(): E? = findFirst()
