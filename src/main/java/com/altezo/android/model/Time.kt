/*
 * Holds an hour and minute as strings and turns them into a localized duration text, a zero-padded
 * "HH:MM" clock text, or a count of minutes. Every numeric form parses with toInt, so a
 * non-numeric part throws NumberFormatException.
 */
package com.altezo.android.model

import android.content.Context

import com.altezo.android.R
import com.google.gson.annotations.SerializedName

import java.util.Locale

data class Time(

    @SerializedName("A") var a: TypeDto? = null,
    @SerializedName("hour") var hour: String,
    @SerializedName("min") var min: String
) : java.io.Serializable {
    fun getTimeFormat(context: Context): String {
        // Zero is checked by exact string match, so "00" counts as non-zero. If both parts are
        // "0", the minutes-only branch wins because it is checked first.
        val timeFormat = when {
            hour == "0" -> {
                context.getString(R.string.route_duration_minu, min)
            }

            min == "0" -> {
                context.getString(R.string.route_duration_hour, hour)
            }

            else -> {
                context.getString(R.string.route_duration, hour, min)
            }
        }
        return timeFormat
    }

    fun getTimeFormatHour(context: Context): String {
        val format = "%02d:%02d"
        return String.format(Locale.JAPAN, format, hour.toInt(), min.toInt())
    }

    fun getTotalMinutes(): Int{

        // For example, hour "1" and min "30" give 90.
        return hour.toInt() * 60 + min.toInt()

    }

    fun getTime(): String{
        val format = "%02d:%02d"
        return String.format(Locale.JAPAN, format, hour.toInt(), min.toInt())
    }
}
