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
     * String.format("%f")
     *
     */
    operator fun set(key: Int, `val`: Float): String {
        return set("%d".format(key), `val`)
    }

    /**
     * 値の設定
     *
     * String.format("%f")
     *
     */
    operator fun set(key: Long, `val`: Float): String {
        return set("%d".format(key), `val`)
    }

    /**
     * 値の設定
     *
     * String.format("%f")
     *
     */
    operator fun set(key: String, `val`: Float): String {
        // "%f" uses the default locale, so the decimal separator may be a comma.
        return put(key, String.format("%f", `val`))
    }


    /**
     * 値の取得
     *
     * ※ String.format("%f")
     *
     */
    fun getFloat(key: Int): Float {
        // The Int key is formatted in decimal to match the String key overloads.
        return getFloat(key = "%d".format(key))
    }


    /**
     * 値の取得
     *
     * ※ String.format("%f")
     *
     */
    open fun getFloat(key: String): Float {
        return getFloat(key, 0f)
    }

    /**
     * 値の取得
     *
     * ※ String.format("%f")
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
