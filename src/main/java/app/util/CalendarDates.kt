package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.taltevio.composecalendar.header.MonthStateImpl
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** These epoch millis as a date text in [pattern] (Japan's time). */
fun Long.timestampToDate(pattern: String): String = SimpleDateFormat(pattern, Locale.JAPAN).format(Date(this))

/** A yyyyMMdd text as a date. */
fun String.parseCompactDate(): LocalDate = LocalDate.parse(this, DateTimeFormatter.ofPattern("yyyyMMdd"))

/** The start of this day in the device's zone, as epoch millis. */
fun LocalDate.toTimestamp(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** A month calendar's state showing [initialMonth], kept across recompositions; it may show [startMonth] to [endMonth]. */
@Composable
fun rememberCalendarState(initialMonth: YearMonth, startMonth: YearMonth, endMonth: YearMonth): M8.c_2 =
    remember { M8.c_2(MonthStateImpl(initialMonth, startMonth, endMonth)) }

/**
 * The month that [calendarState] shows: [monthHeader], [weekHeader], then its weeks from [firstDayOfWeek], each
 * day (those of the months before and after that fill the first and last week too) drawn by [dayContent].
 * [date] is the selected day; the flags and the last argument are the library's display options, left as its
 * defaults here.
 */
@Composable
fun CalendarWithDefaults(
    modifier: Modifier,
    firstDayOfWeek: DayOfWeek,
    date: LocalDate,
    showAdjacentMonths: Boolean,
    userScrollEnabled: Boolean,
    reverseLayout: Boolean,
    calendarState: M8.c_2,
    dayContent: @Composable (N8.b_2) -> Unit,
    monthHeader: @Composable (M8.c_2) -> Unit,
    weekHeader: @Composable () -> Unit,
    monthFooter: Any?,
) {
    val month = calendarState.a.currentMonth
    val today = LocalDate.now()
    val first = month.atDay(1)
    val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
    val start = first.minusDays(lead.toLong())
    val weeks = (lead + month.lengthOfMonth() + 6) / 7
    Column(modifier) {
        monthHeader(calendarState)
        weekHeader()
        for (week in 0 until weeks) {
            Row(Modifier.fillMaxWidth()) {
                for (d in 0 until 7) {
                    val day = start.plusDays((week * 7 + d).toLong())
                    androidx.compose.foundation.layout.Box(Modifier.weight(1f)) {
                        dayContent(N8.b_2(N8.a_2(day, day == today, YearMonth.from(day) == month)))
                    }
                }
            }
        }
    }
}
