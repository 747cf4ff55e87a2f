/*
 * Wraps org.json's JSONArray so that reads never throw. The typed getters return false, 0, 0.0 or
 * null on failure. The is* methods probe a type by attempting the matching read and catching the
 * exception. HashMapEXJSONSupport calls these probes in a fixed order to decide how each element
 * is stored. The companion offers put and parse helpers that return false or null instead of
 * throwing.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import org.json.JSONArray

class JSONArrayEX : JSONArray {

    companion object {

        /**
         * A null array and a zero-length array both count as empty.
         */
        fun empty(array: JSONArray?): Boolean {
            if (array == null) {
                return true
            }
            return array.length() == 0
        }

        /**
         * Returns null instead of throwing when the text is not a JSON array.
         */
        fun getJSONArrayEX(text: String): JSONArrayEX? {
            return try {
                JSONArrayEX(text)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns false for a null array or when put throws, and true otherwise.
         */
        fun put(array: JSONArray?, value: String): Boolean {
            if (array == null) {
                return false
            }
            try {
                array.put(value)
            } catch (e: Exception) {
                return false
            }
            return true
        }

        fun put(array: JSONArray?, value: Any): Boolean {
            if (array == null) {
                return false
            }
            try {
                array.put(value)
            } catch (e: Exception) {
                return false
            }
            return true
        }
    }

    /**
     * Copies another array element by element at the same index. An element whose read or write
     * throws is left out, and an empty source gives an empty array.
     */
    constructor(json: JSONArray) : super() {
        val size = json.length()
        if (size <= 0) {
            return
        }
        for (i in 0 until size) {
            try {
                put(i, json.get(i))
            } catch (e: Exception) {
            }
        }
    }

    constructor(value: String) : super(value)

    /**
     * This getter and the two below return a fallback instead of throwing on any failure, such as
     * a bad index or the wrong type. A real false, 0.0 or 0 therefore looks the same as a failure,
     * and the is* probes are the way to tell them apart.
     */
    override fun getBoolean(index: Int): Boolean {
        return try {
            super.getBoolean(index)
        } catch (e: Exception) {
            false
        }
    }

    override fun getDouble(index: Int): Double {
        return try {
            super.getDouble(index)
        } catch (e: Exception) {
            .0
        }
    }

    override fun getInt(index: Int): Int {
        return try {
            super.getInt(index)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Unlike JSONArray.getString, this is a cast, not a coercion: only an element that is a String
     * is returned. Numbers, booleans, JSON null or a bad index give null.
     */
    override fun getString(index: Int): String? {
        return try {
            super.get(index) as String
        } catch (e: Exception) {
            null
        }
    }

    /**
     * isNull is true both for JSON null and for an index past the end, so has is false in either
     * case.
     */
    fun has(index: Int): Boolean {
        return !super.isNull(index)
    }

    fun isBoolean(index: Int): Boolean {
        return try {
            super.getBoolean(index)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Also true for ints and for numeric strings, because getDouble coerces them.
     * HashMapEXJSONSupport therefore tests isString before this.
     */
    fun isDouble(index: Int): Boolean {
        return try {
            super.getDouble(index)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * getInt truncates doubles, so an element of 2.5 also passes.
     */
    fun isInt(index: Int): Boolean {
        return try {
            super.getInt(index)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The element lookup is inside the try, so an out-of-range index gives false rather than an
     * exception.
     */
    fun isJSONArray(index: Int): Boolean {
        var result = false
        try {
            result = JSON.isJSONArray(super.get(index))
        } catch (e: Exception) {
        }
        return result
    }

    fun isJSONObject(index: Int): Boolean {
        var result = false
        try {
            result = JSON.isJSONObject(super.get(index))
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * A cast, so JSON null, numbers and booleans all give false.
     */
    fun isString(index: Int): Boolean {
        return try {
            super.get(index) as String
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns false whenever JSONArray.put throws for this index or value.
     */
    fun put(i: Int, value: String): Boolean {
        return try {
            super.put(i, value)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun set(i: Int, value: String): Boolean {
        return put(i, value)
    }

    /**
     * Returns null when serialization throws.
     */
    override fun toString(indentSpaces: Int): String? {
        return try {
            super.toString(indentSpaces)
        } catch (e: Exception) {
            null
        }
    }
}
