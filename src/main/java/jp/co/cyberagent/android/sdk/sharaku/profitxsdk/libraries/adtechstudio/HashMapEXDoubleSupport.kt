package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * HashMapEX Double Support
 *
 * double についての拡張対応
 *
 */
open class HashMapEXDoubleSupport : HashMapEXFloatSupport() {

    /**
     * 値の設定
     *
     * BigDecimal.toPlainString()
     *
     */
    operator fun set(key: Int, `val`: Double): String {
        return set("%d".format(key), `val`)
    }

    /**
     * 値の設定
     *
     * BigDecimal.toPlainString()
     *
     */
    operator fun set(key: Long, `val`: Double): String {
        return set("%d".format(key), `val`)
    }

    /**
     * 値の設定
     *
     * BigDecimal.toPlainString()
     *
     */
    operator fun set(key: String, `val`: Double): String {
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
    fun getDouble(key: String): Double {
        // The default is a Float 0f widened to Double.
        return getDouble(key, 0f)
    }

    /**
     * 値の取得
     *
     * ※ BigDecimal.toPlainString()
     *
     */
    open fun getDouble(key: String, `val`: Float): Double {
        // A missing key, a null value and an unparsable string all give the same default.
        if (!containsKey(key)) {
            return `val`.toDouble()
        }
        if (get(key) == null) {
            return `val`.toDouble()
        }
        return if (!MathUtil.Parse.isDouble(get(key)!!)) {
            `val`.toDouble()
        } else MathUtil.Parse.parseDouble(get(key)!!)
    }

    companion object {}

}
