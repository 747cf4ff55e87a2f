/*
 * Fills the map from a multipart body, keying each part's value by the name in its header line.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

open class HashMapEXMultipartSupport : HashMapEXQuerySupport() {

    companion object

    /**
     * Each match must be a boundary, one header line, a blank line and one value line. Since .
     * does not cross line ends, a value spanning several lines is not matched. Returns false only
     * when regMatchAll fails. A part whose header has no name="..." is skipped.
     */
    fun setMultipart(multipart: String, boundary: String): Boolean {
        val results = ArrayList<ArrayList<String>>()
        // The boundary goes into the pattern quoted, so regex characters in it are matched
        // literally.
        val pattern = String.format("%s\r\n(.+)\r\n\r\n(.+)\r\n", Regex.escape(boundary))
        if (!StringUtilRegexpSupport.regMatchAll(pattern, multipart, results)) {
            return false
        }
        for (result in results) {
            val name = ArrayList<String>()
            if (!StringUtilRegexpSupport.regMatch("name=\"(.+)\"", result[1], name)) {
                continue
            }
            set(name[1], result[2])
        }
        return true
    }
}
