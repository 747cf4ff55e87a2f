/*
 * Provides string reads and writes for the map. Int and Long keys are turned into decimal text, so
 * set(5, "x") and getString("5") use the same entry.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

open class HashMapEXStringSupport : HashMapEXBase() {

    companion object

    fun getString(key: Int): String {
        return getString(key, "")
    }

    fun set(key: Int, value: String): String? {
        return set(String.format("%d", key), value)
    }

    fun getString(key: Int, default: String): String {
        return getString(String.format("%d", key), default)
    }

    fun set(key: Long, value: String): String? {
        return set(String.format("%d", key), value)
    }

    fun getString(key: String): String {
        return getString(key, "")
    }

    /**
     * null is stored as "", so any entry written here reads back as a non-null string.
     */
    operator fun set(key: String, value: String?): String? {
        return this.put(key, value ?: "")
    }

    /**
     * The default is used only when the key is absent. A key holding "" returns "", not the
     * default.
     */
    fun getString(key: String, default: String): String {
        var default2 = default
        if (containsKey(key)) {
            default2 = get(key)!!
        }
        return default2
    }
}
