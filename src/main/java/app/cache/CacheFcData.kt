package app.cache

import io.realm.RealmObject

/** The last response of a cached API function (apiFC), as ApiCacheStore saves and reads it. */
open class CacheFcData(
    open var apiFC: String = "",
    open var response: String = "",
) : RealmObject()

/** ApiCacheStore's name for the same stored row. */
typealias AdServerRequestTask = CacheFcData
