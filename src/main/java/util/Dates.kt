package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a time in milliseconds with a SimpleDateFormat pattern. */
fun formatTimestamp(timeMillis: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.JAPAN).format(Date(timeMillis))

/** Today as "yyyyMMdd". */
fun dateAsCompactDate(): String = formatTimestamp(System.currentTimeMillis(), "yyyyMMdd")

/** Parses a date with a SimpleDateFormat pattern; 0 when it does not parse. */
fun parseDateMillis(date: String, pattern: String): Long =
    runCatching { SimpleDateFormat(pattern, Locale.JAPAN).parse(date)?.time }.getOrNull() ?: 0L

/** The start of today. */
fun todayMillis(): Long = parseDateMillis(dateAsCompactDate(), "yyyyMMdd")

/** A date as the int yyyyMMdd, e.g. 20240302. */
fun toDateInt(date: Date): Int = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(date).toInt()
