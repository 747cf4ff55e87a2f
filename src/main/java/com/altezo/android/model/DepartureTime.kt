/*
 * Pairs a Date with a Time and derives from them a compact digit string, a Calendar, and
 * hour:minute text.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/****************************************
 * 経路の日時情報データモデル
 *
 ****************************************/
data class DepartureTime(@SerializedName("date") var date: Date, @SerializedName("time") var time: Time) {

    val datetimeStr: String
        get() {
            // Month, day, hour and minute are padded to two digits, but the year is used as it is.
            return "${date.year}${date.month.padStart(2, '0')}${date.day.padStart(2, '0')}" +
                    "${time.hour.toString().padStart(2, '0')}${time.min.toString().padStart(2, '0')}"
        }

    val calendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, hence the minus one, while seconds and milliseconds
            // keep the values from the current instant.
            calendar.set(
                Integer.valueOf(date.year),
                Integer.valueOf(date.month) - 1,
                Integer.valueOf(date.day),
                Integer.valueOf(time.hour),
                Integer.valueOf(time.min)
            )
            return calendar
        }

    val timeFormat: String
        get() = "${time.hour.toString().padStart(2, '0')}:${time.min.toString().padStart(2, '0')}"

}
