package com.altezo.android.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Rewrites a date text from one pattern to another, e.g. "202403011530" from "yyyyMMddHHmm" to
 * "MM/dd HH:mm" gives "03/01 15:30". Text that does not parse gives "".
 */
fun formatDateCompact(date: String, fromFormat: String, toFormat: String): String {
    return try {
        val parsed = SimpleDateFormat(fromFormat, Locale.JAPAN).parse(date) ?: return ""
        SimpleDateFormat(toFormat, Locale.JAPAN).format(parsed)
    } catch (e: ParseException) {
        ""
    }
}
