// Stand-in, not first-commit code: on Android a back stack entry's arguments are a Bundle, and the navigation code reads
// them with Bundle's getters; on the desktop jars NavBackStackEntry.arguments is a SavedState. These read it with
// Bundle's rules: a missing key or a value of another type gives null (String) or 0 / false.
package androidx.savedstate

fun SavedState.getString(key: String): String? = runCatching { read { getStringOrNull(key) } }.getOrNull()

fun SavedState.getInt(key: String): Int = runCatching { read { getIntOrNull(key) } }.getOrNull() ?: 0

fun SavedState.getLong(key: String): Long = runCatching { read { getLongOrNull(key) } }.getOrNull() ?: 0L

fun SavedState.getBoolean(key: String): Boolean = runCatching { read { getBooleanOrNull(key) } }.getOrNull() ?: false

fun SavedState.getInt(key: String, defaultValue: Int): Int = runCatching { read { getIntOrNull(key) } }.getOrNull() ?: defaultValue
