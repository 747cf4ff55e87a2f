// Alias, not first-commit code: SavedStateHandle's member under the shortened name lowered code calls:
// handle.d(key) = remove(key), the removed value (a result read from the back stack entry is consumed once).
package androidx.lifecycle

fun SavedStateHandle.d(key: String): Any? = remove<Any?>(key)
