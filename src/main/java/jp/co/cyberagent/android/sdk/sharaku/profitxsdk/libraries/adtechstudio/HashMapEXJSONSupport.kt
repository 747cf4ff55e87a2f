/*
 * Converts between JSON and the string-keyed map this class extends. setJSON parses text into a
 * JSONObjectEX or JSONArrayEX, and loadJsonObjectEx or loadJsonArrayEx then walks it. Each scalar
 * is stored under its key, or under its decimal index for arrays. Nested objects and arrays are
 * wrapped in HashMapEX by the set overloads at the end of the file. getJsonObject and getJsonArray
 * go the other way: they recurse into nested HashMapEX entries and write every other value as a
 * string.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject

open class HashMapEXJSONSupport : HashMapEXByteArraySupport() {

    private var jsonText: String? = null

    companion object

    /**
     * Each element is stored under its index, and no existing entries are removed first. The type
     * checks run in a fixed order and the first match wins. An element that matches no check is
     * skipped. For the whole-number rule, 2.5 gives getInt 2, and 2.0 differs from 2.5, so the
     * double is kept. 4.0 gives 4, so it is stored as an int.
     */
    protected fun loadJsonArrayEx(json: JSONArrayEX) {
        val size = json.length()
        if (size <= 0) {
            return
        }
        for (i in 0 until size) {
            // String is tested first because getDouble and getInt also accept numeric strings, so
            // "7" would otherwise be stored as a number.
            if (json.isString(i)) {
                val modifiedString = json.getString(i)
                set(i, modifiedString!!)
            } else if (json.isDouble(i)) {
                // Whole-number doubles are stored as ints
                if (json.getDouble(i) == json.getInt(i).toDouble()) {
                    set(i, json.getInt(i))
                } else {
                    set(i, json.getDouble(i))
                }
            } else if (json.isInt(i)) {
                set(i, json.getInt(i))
            } else if (json.isBoolean(i)) {
                set(i, json.getBoolean(i))
            } else if (json.isJSONObject(i)) {
                // If reading or wrapping a nested value throws, only this element is dropped and
                // the loop continues.
                try {
                    set(i, json.getJSONObject(i))
                } catch (e: Exception) {
                }
            } else if (json.isJSONArray(i)) {
                try {
                    set(i, json.getJSONArray(i))
                } catch (e: Exception) {
                }
            } else if (json.isNull(i)) {
                set(i, "")
            }
        }
    }

    /**
     * Uses the same type order as loadJsonArrayEx, keyed by the object's own keys. JSON null goes
     * through set(String, String?), which stores an empty string, so both loaders end with "" for
     * null.
     */
    protected fun loadJsonObjectEx(json: JSONObjectEX) {
        for (column in json.keys) {
            if (json.isString(column)) {
                val modifiedString = json.getString(column)
                set(column, modifiedString)
            } else if (json.isDouble(column)) {
                // Whole-number doubles are stored as ints
                if (json.getDouble(column) == json.getInt(column).toDouble()) {
                    set(column, json.getInt(column))
                } else {
                    set(column, json.getDouble(column))
                }
            } else if (json.isInt(column)) {
                set(column, json.getInt(column))
            } else if (json.isBoolean(column)) {
                set(column, json.getBoolean(column))
            } else if (json.isJSONObject(column)) {
                try {
                    set(column, json.getJSONObject(column))
                } catch (e: Exception) {
                }
            } else if (json.isJSONArray(column)) {
                try {
                    set(column, json.getJSONArray(column))
                } catch (e: Exception) {
                }
            } else if (json.isNull(column)) {
                set(column, null as String?)
            }
        }
    }

    /**
     * Copies the plain array into a JSONArrayEX so its non-throwing is* probes can be used. Any
     * element whose copy throws is left out.
     */
    protected fun loadJsonArray(json: JSONArray) {
        loadJsonArrayEx(JSONArrayEX(json))
    }

    protected fun loadJsonObject(json: JSONObject) {
        loadJsonObjectEx(JSONObjectEX(json))
    }

    fun getJson(): String {
        return getJsonObject().toString()
    }

    /**
     * Each entry becomes one element in key iteration order, so the keys themselves are lost. A
     * nested entry is emitted through getJsonObject, so it always comes out as an object. Any
     * other value comes out as a JSON string.
     */
    fun getJsonArray(): JSONArray {
        val json = JSONArray()
        for (column in keys) {
            if (this.isHashMapEX(column)) {
                JSONArrayEX.put(json, getHashMapEX(column).getJsonObject())
            } else {
                JSONArrayEX.put(json, getString(column))
            }
        }
        return json
    }

    /**
     * Recursive: each nested HashMapEX calls getJsonObject on itself, so the output is as deep as
     * the stored maps. Plain values are written via getString, so a loaded null comes back as "".
     */
    fun getJsonObject(): JSONObject {
        val json = JSONObject()
        for (column in keys) {
            if (this.isHashMapEX(column)) {
                JSONObjectEX.put(json, column, getHashMapEX(column).getJsonObject())
            } else {
                JSONObjectEX.put(json, column, getString(column))
            }
        }
        return json
    }

    /**
     * The index is turned into decimal text, so 3 is stored under "3", the same key getString("3")
     * reads.
     */
    fun set(key: Int, value: JSONArray): String? {
        val keyString = String.format("%d", key)
        return set(keyString, value)
    }

    /**
     * Returns false for empty text or a parse failure, and true otherwise. Text that
     * JSON.isJSONObject and JSON.isJSONArray both reject loads nothing but still returns true.
     * Loading adds entries without clearing the map.
     */
    fun setJSON(value: String): Boolean {
        if (TextUtils.isEmpty(value)) {
            return false
        }
        if (JSON.isJSONObject(value)) {
            val json: JSONObjectEX
            try {
                json = JSONObjectEX(value)
            } catch (e: Exception) {
                return false
            }
            loadJsonObjectEx(json)
        } else if (JSON.isJSONArray(value)) {
            val json: JSONArrayEX
            try {
                json = JSONArrayEX(value)
            } catch (e: Exception) {
                return false
            }
            loadJsonArrayEx(json)
        }
        return true
    }

    /**
     * Only records the text in jsonText. Unlike setJSON, it neither parses nor loads anything.
     */
    fun setJson(value: String?) {
        jsonText = value
    }

    fun set(key: Int, value: JSONObject): String? {
        val keyString = String.format("%d", key)
        return set(keyString, value)
    }

    /**
     * The whole container is wrapped in its own HashMapEX and stored as a single entry.
     */
    fun set(key: String, value: JSONArray): String? {
        return set(key, HashMapEX(value))
    }

    fun set(key: String, value: JSONArrayEX): String? {
        return set(key, HashMapEX(value))
    }

    fun set(key: String, value: JSONObject): String? {
        return set(key, HashMapEX(value))
    }

    fun set(key: String, value: JSONObjectEX): String? {
        return set(key, HashMapEX(value))
    }
}
