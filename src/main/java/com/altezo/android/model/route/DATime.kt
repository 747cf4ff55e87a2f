/*
 * Holds one arrival or departure time entry with its date, time and platform, and its type wrapper
 * comes from JSON key "A". The entry can be turned into a Calendar or compared with another entry
 * by parsing both into formatted timestamps.
 */
package com.altezo.android.model.route

import com.altezo.android.model.Date
import com.altezo.android.model.Time
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DATime(@SerializedName("A") var a: TimeTypeInfo, var date: Date, var time: Time, var platformNumber: String) : Serializable {

    inner class TimeTypeInfo(var type: String) : Serializable

    /**
     * A new Calendar is built on each access, so changing it does not change this entry.
     */
    val calendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            // The month is reduced by one because Calendar months are zero-based. Seconds and
            // milliseconds keep the values of the current instant taken by getInstance.
            calendar.set(Integer.valueOf(date.year), Integer.valueOf(date.month) - 1, Integer.valueOf(date.day), Integer.valueOf(time.hour), Integer.valueOf(time.min))
            return calendar
        }

    /**
     * Returns true when this entry is at or before checkTime, so equal times also give true; for
     * example, 9:05 compared with 9:10 on the same day gives true. A ParseException from either
     * value gives false.
     */
    fun isFast(checkTime: DATime): Boolean {
        // The single-letter M, d, H and m fields parse both padded and unpadded numbers.
        val formatter = SimpleDateFormat("yyyy/M/d H:m", Locale.JAPAN)
        try {
            val firstParse = formatter.parse("${date.year}/${date.month}/${date.day} ${time.hour}:${time.min}")
            val secondParse = formatter.parse("${checkTime.date.year}/${checkTime.date.month}/${checkTime.date.day} ${checkTime.time.hour}:${checkTime.time.min}")
            return firstParse.time <= secondParse.time
        } catch (e: ParseException) {
        }
        return false
    }

}
