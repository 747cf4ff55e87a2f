// Alias, not first-commit code: SavedStateHandle's members under the shortened names that lowered code calls with a
// type argument (import p3.b / p3.d): handle.b<T>(key) = get(key), handle.d<T>(key) = remove(key) (a value handed on
// through a back stack entry is read once and dropped).
package p3

fun <T> androidx.lifecycle.SavedStateHandle.b(key: String): T? = get<T>(key)

fun <T> androidx.lifecycle.SavedStateHandle.d(key: String): T? = remove<T>(key)
