/*
 * Converts between Unix time and formatted date strings using SimpleDateFormat, which formats and
 * parses in the device's default time zone and locale. Every formatting path ends in
 * getDate(format, unixtime), which takes whole seconds, so millisecond and Date inputs are first
 * divided by 1000 and lose their sub-second part. Parsing goes the other way through
 * dateTimeToTime, which returns seconds or -1. The field getters format a single pattern field and
 * parse it back to an Int.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

@Suppress("unused")
object DateUtil {

    @JvmStatic
    fun dateTimeToTime(dateTime: String) : Long {

        // The patterns are tried in this order and the first positive result wins; for example, a
        // dashed string fails the slash pattern, gets -1, and is then read by the second pattern.
        val formats = arrayOf("yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss")
        for(format  in formats) {
            val time = dateTimeToTime(dateTime, format)
            if( time > 0L ) {
                return time
            }
        }

        // Reached when none of the patterns can parse the text.
        return -1L
    }

    /**
     * Seconds are truncated here: 1999 ms becomes 1 s and is formatted as if it were 1000 ms.
     */
    @JvmStatic
    fun getDateMillis(millis: Long) = getDate(millis.div(1000))

    @JvmStatic
    fun getDateMillis(millis: Long, format: String) : String {
        return getDate(format, millis.div(1000))
    }

    @JvmStatic
    fun isTimeout(timeout: Long): Boolean {
        // Both sides are in seconds, so a deadline equal to the current second does not count as
        // timed out yet.
        return timeout < unixTime()
    }

    @JvmStatic
    fun isTimeoutMillis(timeoutMills: Long): Boolean {
        // Same comparison as isTimeout, but in milliseconds.
        return timeoutMills < unixTimeMillis()
    }

    @JvmStatic
    fun unixTime(): Long {
        return System.currentTimeMillis() / 1000L
    }

    @JvmStatic
    fun unixTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun getDate(): String {
        return getDate("yyyy/MM/dd HH:mm:ss")
    }

    fun getDay(): Int {
        return getDay(unixTime())
    }

    fun getFilename(ext: String): String {
        // Builds a 14-digit timestamp of the current second, a dot and the extension, so ext "log"
        // gives the digits followed by ".log".
        return String.format("%s.%s", getDate("yyyyMMddHHmmss"), ext)
    }

    fun getHour(): Int {
        return getHour(unixTime())
    }

    fun getMinute(): Int {
        return getMinute(unixTime())
    }


    fun getMonth(): Int {
        return getMonth(unixTime())
    }

    fun getSecond(): Int {
        return getSecond(unixTime())
    }

    fun getYear(): Int {
        return getYear(unixTime())
    }

    @JvmStatic
    fun getDate(format: String) : String {
        return getDate(format, System.currentTimeMillis()/1000)
    }

    @JvmStatic
    fun getDay(unixtime: Long): Int {
        // The zero-padded field is parsed back to an Int, so "05" becomes 5.
        return getDate("dd", unixtime).toInt()
    }

    @JvmStatic
    fun getHour(unixtime: Long): Int {
        return getDate("HH", unixtime).toInt()
    }

    @JvmStatic
    fun getMinute(unixtime: Long): Int {
        return getDate("mm", unixtime).toInt()
    }

    @JvmStatic
    fun getMonth(unixtime: Long): Int {
        return getDate("MM", unixtime).toInt()
    }

    @JvmStatic
    fun getSecond(unixtime: Long): Int {
        return getDate("ss", unixtime).toInt()
    }

    @JvmStatic
    fun getYear(unixtime: Long): Int {
        return getDate("yyyy", unixtime).toInt()
    }

    @JvmStatic
    fun getDate(unixtime: Long): String {
        return getDate("yyyy/MM/dd HH:mm:ss", unixtime)
    }

    @JvmStatic
    fun getDate(date : Date, format: String) : String {
        return getDateMillis(date.time, format)
    }

    @JvmStatic
    fun getDate(date : Date) : String {
        return getDateMillis(date.time)
    }

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun dateTimeToTime(dateTime: String, format: String): Long {
        // The formatter is created without a pattern and given one afterwards; parse throws on
        // text it cannot read, and that case is mapped to -1.
        val sdf = SimpleDateFormat()
        sdf.applyPattern(format)
        var dt : Date?
        try {
            dt = sdf.parse(dateTime)
        }
        catch( e : Exception) {
            return -1L
        }
        // Date.time is in milliseconds, so this division gives whole seconds.
        return dt!!.time / 1000
    }

    @SuppressLint("SimpleDateFormat")
    fun getDate(format: String, unixtime: Long) : String {
        // unixtime is in seconds, but Date expects milliseconds.
        val d = Date (unixtime * 1000L)
        return SimpleDateFormat(format).format(d)
    }

}
