package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * HashMapEX Cookie Support
 *
 * cookie
 *
 */
open class HashMapEXCookieSupport : HashMapEXMultipartSupport() {

    /**
     * Cookie 設定
     *
     * Cookie
     *
     */
    fun setCookie(text: String): Boolean {
        if (StringUtilEmptySupport.empty(text)) {
            return false
        }
        // Each piece is kept as split, and surrounding whitespace is trimmed from each key.
        val elements = StringUtilRegexpSupport.regSplit(";", text)
        if (StringUtilEmptySupport.empty(elements)) {
            return true
        }
        val matches = ArrayList<String>()
        for (element in elements!!) {
            matches.clear()
            // The lazy first group splits at the first '=', so "a=b=c" gives key "a" and value
            // "b=c".
            if (!StringUtilRegexpSupport.regMatch("^(.*?)=(.*)$", element, matches)) {
                set(element.trim(), "")
                // A piece with no '=' becomes a key with an empty value.
                continue
            }
            set(matches[1].trim(), matches[2])
        }
        return true
    }

    companion object {}

}
