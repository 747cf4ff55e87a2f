/*
 * Stores Int values as decimal text and reads them back with a default. The Int- and Long-key
 * setters turn the key into decimal text and delegate to the String-key setter, which formats the
 * value with "%d" and calls put. getInteger returns the default, 0 unless one is given, in three
 * cases: the key is absent, its value is null, or MathUtil.Parse.isInt rejects the text. Otherwise
 * it parses the text.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * HashMapEX Integer Support
 *
 * integer についての拡張対応
 *
 */
open class HashMapEXIntegerSupport : HashMapEXLongSupport() {

    /**
     * 型毎の対応
     *
     * integer
     *
     */
    operator fun set(key: Int, `val`: Int): String {
        return set("%d".format(key), `val`)
    }

    /**
     * 型毎の対応
     *
     * integer
     *
     */
    operator fun set(key: Long, `val`: Int): String {
        return set("%d".format(key), `val`)
    }

    /**
     * 型毎の対応
     *
     * integer
     *
     */
    operator fun set(key: String, `val`: Int): String {
        return put(key, String.format("%d", `val`))
    }

    /**
     * 値の取得
     *
     * Integer
     *
     */
    fun getInteger(key: Int): Int {
        return getInteger(key = "%d".format(key))
    }

    /**
     * 値の取得
     *
     * Integer
     *
     */
    fun getInteger(key: String): Int {
        return getInteger(key, 0)
    }

    /**
     * 値の取得
     *
     * Integer
     *
     */
    open fun getInteger(key: String, `val`: Int): Int {
        // An absent key and a key mapped to null both fall back to the default, for example
        // getInteger("n") on an empty map gives 0.
        if (!containsKey(key)) {
            return `val`
        }
        if (get(key) == null) {
            return `val`
        }

        // Integer なのか判定
        return if (!MathUtil.Parse.isInt(get(key)!!)) {
            `val`
        } else MathUtil.Parse.parseInt(get(key))

    }

    companion object {

    }

}
