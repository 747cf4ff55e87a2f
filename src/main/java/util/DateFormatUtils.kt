package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date formatting with a SimpleDateFormat pattern, as the alarm texts use it. */
object DateFormatUtils {
    @JvmStatic
    fun format(date: Date, pattern: String, locale: Locale): String = SimpleDateFormat(pattern, locale).format(date)
}
