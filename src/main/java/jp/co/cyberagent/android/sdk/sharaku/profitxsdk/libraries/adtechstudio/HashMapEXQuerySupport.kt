/*
 * Renders the map as header lines or a query string, and parses a query string back into entries.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

open class HashMapEXQuerySupport : HashMapEXJSONSupport() {

    companion object

    /**
     * Keys and values are written as they are, with no escaping of ':' or line breaks. An empty
     * map or a null join result gives "".
     */
    fun getHeader(): String {
        val headers = ArrayList<String?>()
        for (column in keys) {
            val value = this.getString(column)
            val header = String.format("%s: %s", column, value)
            headers.add(header)
        }
        return ArrayUtilJoinSupport.join("\r\n", headers) ?: ""
    }

    fun getQuery(): String {
        return getQuery(false)
    }

    /**
     * Always returns true. The text is split on '&', and each piece is split at its first '='
     * because the key group is lazy. "a=b=c" gives key a and value b=c, while a bare "flag" gives
     * flag with an empty value. No decoding is applied.
     */
    fun setQuery(query: String): Boolean {
        if (StringUtilEmptySupport.empty(query)) {
            return true
        }
        val queries = StringUtilRegexpSupport.regSplit("&", query)
        if (StringUtilEmptySupport.empty(queries)) {
            return true
        }
        for (query2 in queries!!) {
            val data = ArrayList<String>()
            if (!StringUtilRegexpSupport.regMatch("^(.*?)=(.*)$", query2, data)) {
                set(query2, "")
                continue
            }
            set(data[1], data[2])
        }
        return true
    }

    /**
     * Only the values are URL-encoded, never the keys. A null join result becomes "".
     */
    fun getQuery(urlencode: Boolean): String {
        val queries = ArrayList<String?>()
        for (column in keys) {
            var value = getString(column)
            if (urlencode) {
                value = StringUtil.urlEncode(value)
            }
            val query = String.format("%s=%s", column, value)
            queries.add(query)
        }
        return ArrayUtilJoinSupport.join("&", queries) ?: ""
    }
}
