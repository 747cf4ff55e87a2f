/*
 * Formats the current time plus a number of seconds in UTC, as English text with weekday, day,
 * month, year, time and zone name.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object PFXCalendarUtil {

    fun toStringTimeIntervalSinceNow(secondsLater: Int): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val format = SimpleDateFormat("EE, dd MMM yyyy H:mm:ss z", Locale.ENGLISH)
        calendar.add(Calendar.SECOND, secondsLater)
        // Without this the formatter would print in the device's default zone, not the calendar's
        // UTC zone.
        format.timeZone = calendar.timeZone
        return format.format(calendar.time)
    }
}
