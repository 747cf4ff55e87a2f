/*
 * Stores nested HashMapEX values as JSON text under a key and rebuilds them on read. set(data)
 * copies every entry of another map into this one. The typed setters serialize with getJson and
 * store the string. The getters build a new HashMapEX from the stored text when the key exists and
 * otherwise return the given default. isHashMapEX asks JSON.isJSON about the stored text, while
 * getHashMapEX checks only has(key) before parsing.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * HashMapEX HashMapEX Support
 *
 * HashMapEX 自身についての拡張対応
 *
 */
open class HashMapEXHashMapSupport : HashMapEXBooleanSupport() {

    /**
     * HashMapEX の設定
     *
     * 別の HashMapEX を取り込み可能
     *
     */
    fun set(data: HashMapEX): Boolean {
        // An empty map copies nothing and reports false.
        if (HashMapEX.empty(data)) {
            return false
        }
        val keys = data.keys
        // Each key is written through the String setter with the value read from data.
        for (key in keys) {
            // 一括取り込み
            set(key, data[key])
        }
        return true
    }

    /**
     * HashMapEX の取得
     *
     * HashMapEX
     *
     */
    fun getHashMapEX(idx: Int): HashMapEX {
        // The default is a new, empty HashMapEX.
        return getHashMapEX(idx, HashMapEX())
    }

    /**
     * HashMapEX の取得
     *
     * HashMapEX
     *
     */
    open fun getHashMapEX(idx: Int, `val`: HashMapEX): HashMapEX {
        // The index becomes a decimal key, so 3 becomes "3".
        return getHashMapEX("%d".format(idx), `val`)
    }

    /**
     * HashMapEX かどうかで判定
     *
     * HashMapEX
     *
     */
    fun isHashMapEX(idx: Int): Boolean {
        return isHashMapEX(key = "%d".format(idx))
    }

    /**
     * HashMapEX かどうかで判定
     *
     * HashMapEX
     *
     */
    fun isHashMapEX(key: String): Boolean {
        if (!has(key = key)) {
            return false
        }
        return JSON.isJSON(getString(key))
    }

    fun getHashMapEX(key: String): HashMapEX {
        return getHashMapEX(key, HashMapEX())
    }

    open fun getHashMapEX(key: String, `val`: HashMapEX): HashMapEX {
        if (has(key)) {
            // Each call parses a fresh object, so changes to it are not written back unless it is
            // set again.
            return HashMapEX(getString(key))
        }
        return `val`
    }

    /**
     * HashMapEX の設定
     *
     * HashMapEX
     *
     */
    operator fun set(key: Int, `val`: HashMapEX): String {
        return set("%d".format(key), `val`.getJson())!!
    }

    /**
     * HashMapEX の設定
     *
     * HashMapEX
     *
     */
    operator fun set(key: String, `val`: HashMapEX): String {
        // An empty value is stored as the JSON of a new empty HashMapEX.
        return set(key, if (HashMapEX.empty(`val`)) HashMapEX().getJson() else `val`.getJson())!!
    }

    companion object {}

}
