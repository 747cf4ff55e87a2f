/*
 * Stores facility data as Gson JSON strings in a private preferences file: hotel lists, timetables
 * and transit lists, each for a main and a second slot, next to the code each list was saved for.
 * The save methods write the code only when it differs from the stored one, then always rewrite
 * the list. Every write goes through putSetting and its one shared editor. The readers parse the
 * stored strings back with this package's type tokens and return null for any list that fails to
 * parse.
 */
package app.history

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class FacilitySettingsStore(context: Context) {
    /**
     * Created by the first putSetting call and reused for every later write.
     */
    private var editor: SharedPreferences.Editor? = null
    val prefs: SharedPreferences =
        context.getSharedPreferences("facility_settings_ver4", Context.MODE_PRIVATE)

    /**
     * Saving code "A" twice writes the code key once but writes the list both times.
     */
    fun saveMainHotel(code: String, data: List<*>) {
        val currentCode = prefs.getString(KEY_FACILITY_MAIN_HOTEL_CODE, "") ?: ""
        if (currentCode != code) {
            putSetting(KEY_FACILITY_MAIN_HOTEL_CODE, code)
        }
        val json = Gson().toJson(data)
        putSetting(KEY_FACILITY_HOTEL, json)
    }

    fun saveSecondHotel(code: String, data: List<*>) {
        val currentCode = prefs.getString(KEY_FACILITY_SECOND_HOTEL_CODE, "") ?: ""
        if (currentCode != code) {
            putSetting(KEY_FACILITY_SECOND_HOTEL_CODE, code)
        }
        val json = Gson().toJson(data)
        putSetting(KEY_FACILITY_SECOND_HOTEL, json)
    }

    /**
     * main picks the TIMETABLE_RENT key and false picks TIMETABLE_OLD. No code is stored alongside
     * either list.
     */
    fun saveTimetable(data: List<*>, main: Boolean) {
        if (main) {
            val json = Gson().toJson(data)
            putSetting(KEY_FACILITY_TIMETABLE_RENT, json)
        } else {
            val json2 = Gson().toJson(data)
            putSetting(KEY_FACILITY_TIMETABLE_OLD, json2)
        }
    }

    /**
     * One code key serves both lists. main only decides whether the list goes to TRANSIT_RENT or
     * TRANSIT_OLD.
     */
    fun saveMainTransit(code: String, data: List<*>, main: Boolean) {
        val currentCode = prefs.getString(KEY_FACILITY_MAIN_TRANSIT_CODE, "") ?: ""
        if (currentCode != code) {
            putSetting(KEY_FACILITY_MAIN_TRANSIT_CODE, code)
        }
        if (main) {
            val json = Gson().toJson(data)
            putSetting(KEY_FACILITY_TRANSIT_RENT, json)
        } else {
            val json2 = Gson().toJson(data)
            putSetting(KEY_FACILITY_TRANSIT_OLD, json2)
        }
    }

    /**
     * Works like saveMainTransit, but on the second-slot code and list keys.
     */
    fun saveSecondTransit(code: String, data: List<*>, main: Boolean) {
        val currentCode = prefs.getString(KEY_FACILITY_SECOND_TRANSIT_CODE, "") ?: ""
        if (currentCode != code) {
            putSetting(KEY_FACILITY_SECOND_TRANSIT_CODE, code)
        }
        if (main) {
            val json = Gson().toJson(data)
            putSetting(KEY_FACILITY_SECOND_TRANSIT_RENT, json)
        } else {
            val json2 = Gson().toJson(data)
            putSetting(KEY_FACILITY_SECOND_TRANSIT_OLD, json2)
        }
    }

    // The stored lists in the property form that the facility page reads.
    val hotels: List<*>? @JvmName("hotelsValue") get() = getHotels()
    val secondHotels: List<*>? @JvmName("secondHotelsValue") get() = getSecondHotels()
    val transitLists: Pair<List<*>?, List<*>?> @JvmName("transitListsValue") get() = getTransitLists()

    /**
     * Any exception from Gson is swallowed and yields null.
     */
    fun getHotels(): List<*>? {
        val listStr = prefs.getString(KEY_FACILITY_HOTEL, "")
        return try {
            Gson().fromJson<List<*>>(listStr, HotelListType().type)
        } catch (ignored: Exception) {
            null
        }
    }

    fun getSecondHotels(): List<*>? {
        val listStr = prefs.getString(KEY_FACILITY_SECOND_HOTEL, "")
        return try {
            Gson().fromJson<List<*>>(listStr, SecondHotelListType().type)
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * The two lists are parsed separately, so a failure leaves only that side null. The first item
     * comes from TRANSIT_RENT and the second from TRANSIT_OLD. The second-transit keys are not
     * read here.
     */
    fun getTransitLists(): Pair<List<*>?, List<*>?> {
        var transit: List<*>? = null
        var transit2: List<*>? = null
        val listStr = prefs.getString(KEY_FACILITY_TRANSIT_RENT, "")
        try {
            transit = Gson().fromJson<List<*>>(listStr, TransitRentListType().type)
        } catch (ignored: Exception) {
        }
        val listStr2 = prefs.getString(KEY_FACILITY_TRANSIT_OLD, "")
        try {
            transit2 = Gson().fromJson<List<*>>(listStr2, TransitOldListType().type)
        } catch (ignored: Exception) {
        }
        return Pair(transit, transit2)
    }

    /**
     * Each call applies at once, so every put is written in the background on its own.
     */
    fun putSetting(key: String, value: String) {
        if (editor == null) {
            editor = prefs.edit()
        }
        editor!!.putString(key, value)
        editor!!.apply()
    }

    /**
     * These strings are the stored key names, so renaming one leaves the values saved under the
     * old name unread.
     */
    companion object {
        private const val KEY_FACILITY_MAIN_HOTEL_CODE = "FACILITY_MAIN_HOTEL_CODE"
        private const val KEY_FACILITY_HOTEL = "FACILITY_HOTEL"
        private const val KEY_FACILITY_SECOND_HOTEL_CODE = "FACILITY_SECOND_HOTEL_CODE"
        private const val KEY_FACILITY_SECOND_HOTEL = "FACILITY_SECOND_HOTEL"
        private const val KEY_FACILITY_TIMETABLE_RENT = "FACILITY_TIMETABLE_RENT"
        private const val KEY_FACILITY_TIMETABLE_OLD = "FACILITY_TIMETABLE_OLD"
        private const val KEY_FACILITY_MAIN_TRANSIT_CODE = "FACILITY_MAIN_TRANSIT_CODE"
        private const val KEY_FACILITY_TRANSIT_RENT = "FACILITY_TRANSIT_RENT"
        private const val KEY_FACILITY_TRANSIT_OLD = "FACILITY_TRANSIT_OLD"
        private const val KEY_FACILITY_SECOND_TRANSIT_CODE = "FACILITY_SECOND_TRANSIT_CODE"
        private const val KEY_FACILITY_SECOND_TRANSIT_RENT = "FACILITY_SECOND_TRANSIT_RENT"
        private const val KEY_FACILITY_SECOND_TRANSIT_OLD = "FACILITY_SECOND_TRANSIT_OLD"
    }
}
