/*
 * Wraps SharedPreferences with typed getters and setters, and each write uses its own editor and
 * apply. With apply the in-memory values change at once and the disk write happens in the
 * background. Viewed notice ids are kept under one key as a single Gson JSON string.
 */
package app.data

import android.content.SharedPreferences
import com.google.gson.Gson

class PreferenceStore(private val preferences: SharedPreferences) {

    fun getPreferences(): SharedPreferences = preferences

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, default: String): String? = preferences.getString(key, default)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Takes the value before the key, the reverse of the other setters.
     */
    fun putInt(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    /**
     * Replaces the whole stored list, so callers read the list, append to it and pass all of it
     * back. Null entries are written as JSON null.
     */
    fun saveViewedNotices(list: List<Int?>) {
        val editor = preferences.edit()
        editor.putString(NOTICE_VIEWED_LIST_KEY, Gson().toJson(list))
        editor.apply()
    }

    companion object {
        const val NOTICE_VIEWED_LIST_KEY = "NOTICE_VIEWED_LIST_KEY"

        /** Writes one string to the given preferences (asynchronously, like the instance setters). */
        @JvmStatic
        fun putString(preferences: SharedPreferences, key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }
    }
}
