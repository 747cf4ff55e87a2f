/*
 * Each check accepts an already parsed org.json value as it is, or a string whose trimmed text
 * starts with the right bracket and then parses in full; any other value, including null or a
 * number, is false.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import org.json.JSONArray
import org.json.JSONObject

/** Checks whether a text is a JSON object or array. */
object JSON {
    @JvmStatic
    fun isJSONObject(value: Any?): Boolean {
        if (value is JSONObject) return true
        val text = (value as? String)?.trim() ?: return false
        if (!text.startsWith("{")) return false
        // A string such as "{" alone fails the parse and yields false instead of an exception.
        return try { JSONObject(text); true } catch (e: Exception) { false }
    }

    @JvmStatic
    fun isJSONArray(value: Any?): Boolean {
        if (value is JSONArray) return true
        val text = (value as? String)?.trim() ?: return false
        if (!text.startsWith("[")) return false
        return try { JSONArray(text); true } catch (e: Exception) { false }
    }

    @JvmStatic
    fun isJSON(value: Any?): Boolean = isJSONObject(value) || isJSONArray(value)
}
