// Stand-in for Realm Java's io.realm.RealmList: a model's list field, here a plain mutable list.
// io.realm.J_2 is the shortened name of the RealmList<Int> the app's cache items keep.
package io.realm

open class RealmList<E> : ArrayList<E>()

typealias J_2 = RealmList<Int>
