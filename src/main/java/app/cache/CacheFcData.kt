package app.cache

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** The last response of a cached API function (apiFC), as ApiCacheStore saves and reads it. */
open class CacheFcData(
    @PrimaryKey
    open var apiFC: String = "",
    open var response: String = "",
) : RealmObject()

/** ApiCacheStore's name for the same stored row. */
typealias AdServerRequestTask = CacheFcData
