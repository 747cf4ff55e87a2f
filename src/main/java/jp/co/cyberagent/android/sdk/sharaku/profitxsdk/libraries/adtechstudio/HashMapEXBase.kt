/*
 * Wraps a LinkedHashMap of strings, so keys, values and the arrays built from them keep insertion
 * order. It adds Int-key overloads that turn the number into its decimal text before lookup,
 * insert or remove. Most overrides pass straight to the superclass.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

@Suppress("unused", "MemberVisibilityCanBePrivate")
open class HashMapEXBase: LinkedHashMap<String, String>() {


    /**
     * Builds a new HashMapEX through its Map constructor, so the copy holds the same entries.
     */
    fun copy(): HashMapEX {
        return HashMapEX(this as Map<String, String>)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
        get() = super.entries

    override val keys: MutableSet<String>
        get() = super.keys

    override val size: Int
        get() = super.size

    override val values: MutableCollection<String>
        get() = super.values

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: String): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): String? {
        return super.get(key)
    }

    fun getKeys(): Array<String> {
        val keys = keys
        return keys.toTypedArray<String>()
    }

    override fun getOrDefault(key: String, defaultValue: String): String {
        return super.getOrDefault(key, defaultValue)
    }

    fun getValues(): Array<String> {

        val values = values

        return values.toTypedArray<String>()
    }

    fun has(key: Int): Boolean {

        // 7 becomes the key "7", so Int and String keys share one key space.
        val fkey = String.format("%d", key)
        return has(fkey)
    }

    fun has(key: String?):Boolean {
        return if( key == null ) {
            false
        }
        else super.containsKey(key)
    }

    fun put(key: Int, value: String): String {
        val fkey = String.format("%d", key)

        return put(fkey, value)
    }

    override fun put(key: String, value: String): String {

        // Returns "" when the key had no earlier value, so callers always get a non-null String.
        return if( super.put(key, value) == null) { "" }
        else super.put(key, value)!!
    }

    override fun remove(key: String): String? {
        return super.remove(key)
    }

    override fun remove(key: String, value: String): Boolean {
        return super.remove(key, value)
    }

    fun remove(key: Int): String {
        val fkey = String.format("%d", key)
        // The !! throws when no entry exists for that number.
        return super.remove(fkey)!!
    }

    companion object
}
