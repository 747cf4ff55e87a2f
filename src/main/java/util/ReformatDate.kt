package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Rewrites a date text from one pattern to another, e.g. "202403051430" from "yyyyMMddHHmm" to
 * "M月d日 HH:mm" gives "3月5日 14:30". A null or unparsable text gives "".
 */
fun reformatDate(date: String?, fromPattern: String, toPattern: String): String {
    if (date == null) return ""
    return try {
        val parsed = SimpleDateFormat(fromPattern, Locale.JAPAN).parse(date) ?: return ""
        SimpleDateFormat(toPattern, Locale.JAPAN).format(parsed)
    } catch (e: ParseException) {
        ""
    }
}
