/*
 * Saves lists, maps and integers in the app's private SharedPreferences under a file name and key,
 * and reads them back. Lists and maps are stored as JSON text and parsed again on read, with
 * PFXJSONUtil turning the JSON into plain Lists and Maps. Each write uses apply, which updates
 * memory at once and writes to disk in the background.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import android.content.Context
import android.text.TextUtils

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PFXSharedPreferencesUtil {

    const val PREF_NAME_NATIVE_AD = "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead"
    const val PREF_KEY_NATIVE_AD_INTERVAL = "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead.interval.key"
    const val PREF_KEY_NATIVE_AD_POSITIONS = "jp.co.cyberagent.android.sdk.sharaku.profitxsdk.nativead.adpositions.key"

    fun <T> setArrayList(context: Context, list: ArrayList<T>, prefName: String, key: String) {
        val jsonArray = JSONArray()
        for (i in 0 until list.size) {
            try {
                // An element that JSON cannot hold, such as a NaN double, is logged. Its slot
                // becomes JSON null when a later put pads the array, or is left out if it is the
                // last element.
                jsonArray.put(i, list[i])
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        val editor = context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        editor.putString(key, jsonArray.toString())
        editor.apply()
    }

    @Throws(JSONException::class)
    fun getArrayList(context: Context, prefName: String, key: String): ArrayList<*>? {
        val jsonString = context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, "")
        // A missing key reads as the empty default, so an absent key and an empty stored string
        // both return null.
        if (TextUtils.isEmpty(jsonString)) {
            return null
        }
        val jsonArray = JSONArray(jsonString)
        if (jsonArray.length() == 0) {
            return ArrayList<Any>()
        }
        // The element type is taken from the first element only; an empty stored array "[]"
        // gives an empty list.
        val type = jsonArray.get(0).javaClass
        var arrayList: ArrayList<*>? = ArrayList<Any>()
        // String arrays are parsed again and unwrapped by PFXJSONUtil.toList. A first element that
        // is neither String nor Int yields an empty list.
        if (type == String::class.java) {
            arrayList = PFXJSONUtil.toList(JSONArray(jsonString))
        } else if (type == Int::class.javaObjectType) {
            val list = ArrayList<Int>()
            for (i in 0 until jsonArray.length()) {
                // A later element of another type throws ClassCastException.
                list.add(jsonArray.get(i) as Int)
            }
            return list
        }
        return arrayList
    }

    fun <K, V> setHashMap(context: Context, notifiedCvList: HashMap<K, V>, prefName: String, key: String) {
        val edited = HashMap(notifiedCvList)
        val json = JSONObject(edited as Map<*, *>)
        val editor = context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        editor.putString(key, json.toString())
        editor.apply()
    }

    @Throws(JSONException::class)
    fun <K, V> getHashMap(context: Context, prefName: String, Key: String): HashMap<K, V>? {
        val jsonString = context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(Key, "")
        if (jsonString == null || jsonString.isEmpty()) {
            return null
        }
        val json = JSONObject(jsonString)
        // JSON nulls are dropped. The cast to HashMap<K, V> is unchecked, so a wrong K or V fails
        // only where an entry is used.
        return PFXJSONUtil.toMap(json) as HashMap<K, V>
    }

    fun setInteger(context: Context, integer: Int?, prefName: String, key: String) {
        val editor = context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        // A null integer throws NullPointerException before anything is written.
        editor.putInt(key, integer!!)
        editor.apply()
    }

    fun getInteger(context: Context, prefName: String, key: String): Int {
        return context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, 0)
    }

    fun <K, V> remove(context: Context, prefName: String, key: String) {
        context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit().remove(key).apply()
    }
}
