/*
 * Adds Long values to the string map: they are written as decimal text and parsed back on read,
 * with a default when the read fails.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

open class HashMapEXLongSupport : HashMapEXStringSupport() {

    companion object

    fun getLong(key: Int): Long {
        return getLong(String.format("%d", key))
    }

    fun set(key: String, value: Long): String? {
        return put(key, String.format("%d", value))
    }

    open fun getLong(key: String): Long {
        return getLong(key, 0L)
    }

    /**
     * The default is returned when the key is absent, when it maps to null, or when
     * MathUtil.Parse.isLong rejects the stored text. With default 0L, a missing key gives 0.
     */
    open fun getLong(key: String, default: Long): Long {
        var default2 = default
        if (!containsKey(key)) {
            return default2
        }
        if (get(key) == null) {
            return default2
        }
        if (MathUtil.Parse.isLong(get(key)!!)) {
            default2 = MathUtil.Parse.parseLong(get(key)!!)
        }
        return default2
    }
}
