package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * HashMapEX Float Support
 *
 * float についての拡張対応
 *
 */
open class HashMapEXFloatSupport : HashMapEXIntegerSupport() {

    /**
     * 値の設定
     *
     * BigDecimal.toPlainString()
     *
     */
    operator fun set(key: Int, `val`: Float): String {
        return set("%d".format(key), `val`)
    }

    /**
     * 値の設定
     *
     * BigDecimal.toPlainString()
     *
     */
    operator fun set(key: Long, `val`: Float): String {
        return set("%d".format(key), `val`)
    }

    /**
     * 値の設定
     *
     * BigDecimal.toPlainString()
     *
     */
    operator fun set(key: String, `val`: Float): String {
        // Finite values are stored as plain, locale-independent decimals with full precision.
        // NaN and infinities are stored as their toString() text.
        return put(key, if (`val`.isFinite()) `val`.toBigDecimal().toPlainString() else `val`.toString())
    }


    /**
     * 値の取得
     *
     * ※ BigDecimal.toPlainString()
     *
     */
    fun getFloat(key: Int): Float {
        // The Int key is formatted in decimal to match the String key overloads.
        return getFloat(key = "%d".format(key))
    }


    /**
     * 値の取得
     *
     * ※ BigDecimal.toPlainString()
     *
     */
    open fun getFloat(key: String): Float {
        return getFloat(key, 0f)
    }

    /**
     * 値の取得
     *
     * ※ BigDecimal.toPlainString()
     *
     */
    open fun getFloat(key: String, `val`: Float): Float {
        if (!containsKey(key)) {
            return `val`
        }
        if (get(key) == null) {
            return `val`
        }
        // Float なのか判定
        return if (!MathUtil.Parse.isFloat(get(key)!!)) {
            `val`
        } else MathUtil.Parse.parseFloat(get(key)!!)
    }

    companion object {}

}
