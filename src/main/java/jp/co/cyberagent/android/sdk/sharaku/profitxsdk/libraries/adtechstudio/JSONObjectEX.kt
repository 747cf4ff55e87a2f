/*
 * Wraps org.json's JSONObject so that reads and writes report failure through default values or
 * Boolean results instead of throwing. Typed getters return false, 0.0, 0 or null when a key is
 * missing or its value will not convert. The is-checks call the same base getters and turn success
 * into true. The companion helpers accept a nullable JSONObject and return false rather than fail.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import org.json.JSONException
import org.json.JSONObject

class JSONObjectEX : JSONObject {
    constructor() : super() {
    }

    @Throws(JSONException::class)
    constructor(text: String) : super(text) {
    }

    /**
     * Copies each entry of json one key at a time; an entry whose put throws is skipped, so the
     * result can hold fewer keys than the source without any error being raised.
     */
    constructor(json: JSONObject) : super() {
        for (key in json.keys()) {
            try {
                super.put(key, json.get(key))
            } catch (e: Exception) {
                // Nothing to do.
            }
        }
    }

    companion object {
        /**
         * True for null as well as for an object with no keys, so callers need no separate null
         * check.
         */
        fun empty(json: JSONObject?): Boolean {
            if (json == null) return true
            return json.length() == 0
        }

        fun getJSONObjectEX(text: String): JSONObjectEX? {
            val json: JSONObjectEX? = try {
                JSONObjectEX(text)
            } catch (e: Exception) {
                return null
            }
            return json
        }

        /**
         * Returns false when json is null or its put throws; Kotlin picks this String overload for
         * String values and the Any overload below for everything else.
         */
        fun put(json: JSONObject?, name: String, value: String): Boolean {
            if (json == null) {
                return false
            }
            try {
                json.put(name, value)
            } catch (e: Exception) {
                return false
            }
            return true
        }

        fun put(json: JSONObject?, name: String, value: Any): Boolean {
            if (json == null) {
                return false
            }
            try {
                json.put(name, value)
            } catch (e: Exception) {
                return false
            }
            return true
        }
    }

    /**
     * A missing key and a value the base getter rejects both give false, so the result alone
     * cannot tell them from a stored false; use has or isBoolean to tell them apart.
     */
    override fun getBoolean(key: String): Boolean {
        return try {
            super.getBoolean(key)
        } catch (e: Exception) {
            false
        }
    }

    override fun getDouble(key: String): Double {
        return try {
            super.getDouble(key)
        } catch (e: Exception) {
            0.0
        }
    }

    override fun getInt(key: String): Int {
        return try {
            super.getInt(key)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Builds a fresh array from the keys() iterator on every read, so later puts do not show in an
     * array already taken.
     */
    val keys: Array<String>
        get() {
            val list = ArrayList<String>()
            val iterator = keys()
            while (iterator.hasNext()) {
                list.add(iterator.next())
            }
            return list.toTypedArray()
        }

    /**
     * Unlike the base getString, only a value that is already a String is returned; a stored
     * number such as 5 fails the cast and yields null, as does a missing key.
     */
    override fun getString(key: String): String? {
        return try {
            val value = super.get(key)
            value as String
        } catch (e: Exception) {
            null
        }
    }

    override fun has(key: String): Boolean {
        return super.has(key)
    }

    /**
     * True whenever the base getBoolean succeeds, so a value the base class can coerce also
     * counts, not only a stored Boolean; isDouble and isInt work the same way.
     */
    fun isBoolean(key: String): Boolean {
        return try {
            super.getBoolean(key)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun isDouble(key: String): Boolean {
        return try {
            super.getDouble(key)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun isInt(key: String): Boolean {
        return try {
            super.getInt(key)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun isJSONArray(key: String): Boolean {
        return try {
            JSON.isJSONArray(super.get(key))
        } catch (e: Exception) {
            false
        }
    }

    fun isJSONObject(key: String): Boolean {
        return try {
            JSON.isJSONObject(super.get(key))
        } catch (e: Exception) {
            false
        }
    }

    fun isString(key: String): Boolean {
        return try {
            val value = super.get(key)
            value as String
            true
        } catch (e: Exception) {
            false
        }
    }

    fun put(key: String, value: String): Boolean {
        try {
            super.put(key, value)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    fun set(key: String, value: String): Boolean {
        return put(key, value)
    }

    override fun toString(indentSpaces: Int): String? {
        return try {
            super.toString(indentSpaces)
        } catch (e: Exception) {
            null
        }
    }
}
