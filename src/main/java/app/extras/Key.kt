package app.extras

import io.realm.Realm
import io.realm.internal.OsResults

/** The key of a query's results: the realm, its results and the class of their objects. */
class Key<T>(val realm: Realm, val results: OsResults, val itemClass: Class<T>)
