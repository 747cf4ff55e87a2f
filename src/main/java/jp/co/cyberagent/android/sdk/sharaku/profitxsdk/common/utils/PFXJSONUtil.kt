package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PFXJSONUtil {

    /**
     * Unwraps all elements of a JSONArray in nested Lists and Maps.
     *
     * @param array A JSONArray to unwrap.
     * @return An ArrayList of the unwrapped elements
     */
    @Throws(JSONException::class)
    fun toList(array: JSONArray?): ArrayList<*>? {
        array ?: return null
        val list = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            list.add(unwrap(array.get(i)))
        }
        return list
    }

    /**
     * Unwraps all elements of a JSONObject into nested Lists and Maps.
     *
     * @param obj A JSONObject to unwrap.
     * @return A HashMap of String keys to unwrapped values
     */
    @Throws(JSONException::class)
    fun toMap(obj: JSONObject?): HashMap<String, Any>? {
        obj ?: return null
        val results = HashMap<String, Any>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = obj.get(key)
            // A JSON null unwraps to null and is left out, because the map type has no
            // nullable values.
            unwrap(value)?.let { results[key] = it }
        }
        return results
    }

    /**
     * @param json A JSONArray or JSONObject
     * @return An unwrapped version of the input.
     */
    private fun unwrap(json: Any?): Any? {
        var obj = json
        // org.json uses the JSONObject.NULL sentinel for JSON null; it is turned into a Kotlin
        // null here.
        if (obj === JSONObject.NULL) obj = null
        // Nested objects and arrays are converted recursively; scalars are returned unchanged.
        if (obj is JSONObject) {
            obj = toMap(obj)
        } else if (obj is JSONArray) {
            obj = toList(obj)
        }
        return obj
    }
}
