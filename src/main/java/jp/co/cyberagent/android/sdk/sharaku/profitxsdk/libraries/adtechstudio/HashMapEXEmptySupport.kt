package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * HashMapEX Empty Support
 *
 * 空か否かについての拡張
 * StringUtil.empty と同じ意味
 *
 */
open class HashMapEXEmptySupport : HashMapEXIntentSupport() {

    /**
     * 値があるか否かの取得
     *
     * true なら未設定or未入力、false なら値有り
     *
     */
    fun empty(key: Int): Boolean {
        return empty(key = "%d".format(key))
    }

    /**
     * 値があるか否かの取得
     *
     * true なら未設定or未入力、false なら値有り
     *
     */
    fun empty(key: String): Boolean {
        // A missing key reads as "", so an unset key and an empty value both count as empty.
        return StringUtilEmptySupport.empty(getString(key, ""))
    }

    /**
     * 値があるか否かの取得
     *
     * true なら空。false なら中身あり
     *
     */
    fun empty(): Boolean {
        // This checks only for zero entries; keys holding empty strings still count as entries.
        return size == 0
    }

    companion object {}

}
