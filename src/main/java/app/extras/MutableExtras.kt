/*
 * Copies every entry of the given extras into the inherited extras map at construction, then reads
 * and writes entries by typed key.
 */
package app.extras

import U.*

class MutableExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    operator fun <T> set(key: Key<T>, t: T?) {
        extras[key] = t
    }
}
