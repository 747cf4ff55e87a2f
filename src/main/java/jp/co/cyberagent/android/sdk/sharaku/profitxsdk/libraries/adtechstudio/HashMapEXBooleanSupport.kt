/*
 * Stores booleans as the strings "true" and "false", with Int or Long keys turned into decimal
 * text. Reading a missing key gives the supplied default, or false.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

@Suppress("unused")
open class HashMapEXBooleanSupport : HashMapEXDoubleSupport() {

    fun getBoolean(idx: Int): Boolean {

        val key = String.format("%d", idx)
        return getBoolean(key)
    }

    fun set(key: Long, bool: Boolean): String {
        val fkey = String.format("%d", key)
        return set(fkey, bool)
    }

    open fun getBoolean(key: String): Boolean {

        return getBoolean(key, false)
    }

    fun set(key: String, bool: Boolean): String {
        return put(key, if (bool) "true" else "false")
    }

    open fun getBoolean(key: String, value: Boolean): Boolean {

        if (!containsKey(key)) {
            return value
        }

        // Any value other than "true" is decided by getInteger being non-zero.
        return if (getString(key) == "true") {
            true
        } else getInteger(key) != 0
    }

    fun set(key: Int, bool: Boolean): String {
        val fkey = String.format("%d", key)
        return set(fkey, bool)
    }

    companion object
}
