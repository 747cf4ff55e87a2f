package app.text

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import lowered.call
import lowered.colorOf

/**
 * Date and time helpers of the search screens (search dates are epoch millis at the start of the day, texts are
 * formatted in Japan's locale) and the small texts and rows that the station lists share.
 */
object SearchUiHelpers {
    private const val COMPACT_DATE = "yyyyMMdd"

    @JvmStatic
    fun formatDateWith(date: Date, pattern: String, locale: Locale): String = SimpleDateFormat(pattern, locale).format(date)

    /** The date that [text] gives in [pattern], or null when it does not match. */
    @JvmStatic
    fun parseDateWith(text: String, pattern: String, locale: Locale): Date? = try {
        SimpleDateFormat(pattern, locale).parse(text)
    } catch (e: ParseException) {
        null
    }

    @JvmStatic fun formatDate(millis: Long, pattern: String): String = formatDateWith(Date(millis), pattern, Locale.JAPAN)

    @JvmStatic fun formatTimestamp(millis: Long, pattern: String): String = formatDate(millis, pattern)

    /** [text] in [pattern] as epoch millis, 0 when it does not match. */
    @JvmStatic
    fun parseDateMillis(text: String, pattern: String): Long = parseDateWith(text, pattern, Locale.JAPAN)?.time ?: 0L

    /** [text] turned from the [from] pattern to the [to] pattern, or null when it does not match [from]. */
    @JvmStatic
    fun reformatDate(text: String?, from: String, to: String): String? =
        text?.let { parseDateWith(it, from, Locale.JAPAN) }?.let { formatDateWith(it, to, Locale.JAPAN) }

    @JvmStatic fun formatDateCompact(pattern: String, date: LocalDate): String =
        date.format(java.time.format.DateTimeFormatter.ofPattern(pattern, Locale.JAPAN))

    /** A compact date (yyyyMMdd) as 2024年3月5日. */
    @JvmStatic
    fun formatDateJapanese(compactDate: String): String = reformatDate(compactDate, COMPACT_DATE, "yyyy年M月d日") ?: compactDate

    /** True when the whole of [input] is a date written yyyy年M月d日 that exists in the calendar. */
    @JvmStatic
    fun isJapaneseDate(input: String): Boolean {
        if (!Regex("\\d{4}年\\d{1,2}月\\d{1,2}日").matches(input)) return false
        val format = SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).apply { isLenient = false }
        return try {
            format.parse(input) != null
        } catch (e: ParseException) {
            false
        }
    }

    @JvmStatic fun today(): Long = System.currentTimeMillis()

    @JvmStatic fun todayAsCompactDate(): String = formatDate(today(), COMPACT_DATE)

    /** The start of today, as the search dates hold it. */
    @JvmStatic fun todayMillis(): Long = parseDateMillis(todayAsCompactDate(), COMPACT_DATE)

    @JvmStatic fun defaultDate(): Long = todayMillis()

    @JvmStatic fun defaultTimeMillis(): Long = todayMillis()

    /** A compact date (yyyyMMdd) that lies before today is moved to today. */
    @JvmStatic
    fun clampToToday(compactDate: String): String {
        val today = todayAsCompactDate()
        return if (compactDate < today) today else compactDate
    }

    /** The day of [date] as the number yyyyMMdd. */
    @JvmStatic
    fun toDateInt(date: Date): Int {
        val calendar = Calendar.getInstance().apply { time = date }
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 +
            calendar.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun toLocalDate(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    @JvmStatic
    fun toLocalDate2(millis: Long): LocalDateTime =
        Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDateTime()

    /** Seconds from [base] to the time of day [time] (HH:mm) on base's day; negative once it has passed. */
    @JvmStatic
    fun secondsUntil(time: String, base: LocalDateTime): Long {
        val parts = time.split(":")
        val target = base.toLocalDate().atTime(LocalTime.of(parts[0].trim().toInt(), parts[1].trim().toInt()))
        return Duration.between(base, target).seconds
    }

    /** Selects page [page] of the pager whose current page [state] holds. */
    @JvmStatic
    fun setPagerPage(state: MutableIntState, page: Int) {
        state.intValue = page
    }

    /** A station name in bold. */
    @JvmStatic
    fun BoldText(text: String, composer: Composer, changed: Int) = composer.call(0) {
        Text(text, Modifier.padding(horizontal = 12.dp), color = ColorPalette.textColor, fontSize = 15.sp,
            fontWeight = FontWeight.Bold)
    }

    /** A line name in plain text. */
    @JvmStatic
    fun BodyText(text: String, composer: Composer, changed: Int) = composer.call(0) {
        Text(text, Modifier.padding(horizontal = 12.dp), color = ColorPalette.textColor, fontSize = 14.sp)
    }

    /** A text with a red dot before it, to draw attention. */
    @JvmStatic
    fun RedDotText(text: String, composer: Composer, changed: Int) = composer.call(0) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(6.dp).background(ColorPalette.red, CircleShape))
            Spacer(Modifier.width(4.dp))
            Text(text, color = ColorPalette.textColor, fontSize = 13.sp)
        }
    }

    /**
     * A direction row of a line: a bar in the line's [color] and the direction [label], clickable; a divider is
     * drawn above it unless it follows the line's header. Bit 0 of [default] set: no colour given, the route colour.
     */
    @JvmStatic
    fun ActionButton(
        color: Any?, afterHeader: Boolean, beforeHeader: Boolean, label: String, onClick: () -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        if (!afterHeader) HorizontalDivider(color = ColorPalette.divider)
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.size(4.dp, 20.dp).background(if (default and 1 != 0) ColorPalette.routeLine else colorOf(color)))
            Text(label, color = ColorPalette.textColor, fontSize = 15.sp)
        }
    }
}
