/*
 * Holds a date and time as separate text parts and converts them to display strings, a Calendar,
 * or an earlier-or-equal check against another ArrivalTime.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 入路時刻などの時刻情報を持つ
 * @property date
 * @property time
 */
data class ArrivalTime(
        @SerializedName("date") var date: Date,
        @SerializedName("time") var time: Time) {

    /**
     * Zero-pads hour and minute to two digits, e.g. 9 and 5 give 09:05.
     */
    fun getTimeFormat(): String {
        return "${time.hour.padStart(2, '0')}:${time.min.padStart(2, '0')}"
    }

    /**
     * Year is left unpadded, so only a four-digit year gives a 12-character yyyyMMddHHmm string.
     */
    fun getDatetimeStr(): String {
        return "${date.year}${date.month.padStart(2, '0')}${date.day.padStart(2, '0')}${time.hour.padStart(2, '0')}${time.min.padStart(2, '0')}"
    }

    /**
     * [日付と時刻からCalendarに変換するヘルパ.]
     *
     * @return 時刻のCalendar
     */

    fun getCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // Month is one-based here, hence minus one; seconds and milliseconds keep the current
        // time's values.
        calendar.set(Integer.valueOf(date.year), Integer.valueOf(date.month) - 1, Integer.valueOf(date.day),
                Integer.valueOf(time.hour), Integer.valueOf(time.min))

        return calendar
    }

    // Property form of getCalendar(), as the Kotlin callers read it.
    val calendar: Calendar
        @JvmName("calendarProperty") get() = getCalendar()

    fun isFast(checkTime: ArrivalTime?): Boolean {
        if (checkTime == null) {
            return false
        }
        val sdf = SimpleDateFormat("yyyy/M/d H:m", Locale.JAPAN)
        try {
            // The unpadded pattern accepts padded or unpadded parts.
            val thisMillis = sdf.parse("${this.date.year}/${this.date.month}/${this.date.day} ${this.time.hour}:${this.time.min}").time
            val checkMillis = sdf.parse("${checkTime.date.year}/${checkTime.date.month}/${checkTime.date.day} ${checkTime.time.hour}:${checkTime.time.min}").time
            // Equal times count as fast; null or unparsable input returns false.
            return if (thisMillis <= checkMillis) {
                true
            } else {
                false
            }
        } catch (e: ParseException) {
            return false
        }
    }

}
