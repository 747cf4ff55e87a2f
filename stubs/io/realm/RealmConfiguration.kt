// Stand-in for Realm Java's RealmConfiguration and its Builder (io.realm); see Realm.kt.
package io.realm

class RealmConfiguration private constructor(
    val realmFileName: String,
    val schemaVersion: Long,
    val migration: Any?,
    val allowWritesOnUiThread: Boolean,
) {
    /** The schema mediator under its shortened name (its k is insertOrUpdate of a collection). */
    @JvmField
    val g = Mediator()

    class Mediator {
        fun k(realm: Realm, objects: Collection<Any>) {
            for (item in objects) realm.u(item)
        }
    }

    class Builder {
        private var fileName = "default.realm"
        private var schemaVersion = 0L
        /** The migration, also under its shortened name d (MyApplication sets app.cache.HttpFetcher there). */
        var d: Any? = null
        private var allowWritesOnUiThread = false

        init {
            checkNotNull(Realm.applicationContext) {
                "Call `Realm.init(Context)` before creating a RealmConfiguration"
            }
        }

        fun name(filename: String): Builder {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided" }
            fileName = filename
            return this
        }

        fun schemaVersion(version: Long): Builder {
            require(version >= 0L) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $version" }
            schemaVersion = version
            return this
        }

        fun allowWritesOnUiThread(allow: Boolean): Builder {
            allowWritesOnUiThread = allow
            return this
        }

        fun build(): RealmConfiguration = RealmConfiguration(fileName, schemaVersion, d, allowWritesOnUiThread)
    }
}
