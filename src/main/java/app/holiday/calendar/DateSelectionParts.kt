package app.holiday.calendar

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.screens.LazyItemRenderer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.data.PreferenceStore
import app.text.SearchUiHelpers
import com.altezo.android.R
import com.altezo.android.model.response.HolidayListResponse
import java.time.DayOfWeek
import java.time.LocalDate
import lowered.call

/**
 * The shown month ("2026年 12月") between the arrows that step it back and forth, as the calendars call it: the
 * month header, app.screens.LazyItemRenderer kind 3 (an arrow whose limit state is set is drawn disabled;
 * [MonthNavigationAction] keeps both states).
 */
@Composable
fun CalendarMonthHeader(visibleMonth: M8.c_2, backLimit: MutableState<Boolean>, forwardLimit: MutableState<Boolean>) {
    val currentMonth = remember { mutableStateOf(visibleMonth.a) }
    remember(backLimit, forwardLimit) { LazyItemRenderer(currentMonth, 3, backLimit, forwardLimit) }(null, visibleMonth.a)
}

/** The weekday names, Sunday first. */
@Composable
fun DaysOfWeekRow() = WeekdayHeader(DayOfWeek.values().toList())

/** One row of the day strip: "today", or the date as 5月3日 and its weekday. */
@Composable
fun DateStripItem(date: LocalDate, today: LocalDate, textSize: TextUnit) {
    Text(
        text = if (date == today) stringResource(R.string.label_today) else SearchUiHelpers.formatDateCompact("M月d日 E", date),
        color = ColorPalette.text,
        fontSize = textSize,
        textAlign = TextAlign.Center
    )
}

/** Puts the saved calendar/list choice (CALENDAR_MODE, calendar when unsaved) into [isCalendar], in modes 1 and 2. */
fun restoreCalendarMode(context: Context, mode: Int, isCalendar: MutableState<Boolean>) =
    CalendarModeLoader(mode, isCalendar, context).load()

/** Saves the calendar/list choice for the next time the screen opens. */
fun saveCalendarMode(context: Context, isCalendar: Boolean) {
    PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", Context.MODE_PRIVATE)).putBoolean("CALENDAR_MODE", isCalendar)
}

/** The holidays as yyyyMMdd to name; none when the list is missing. */
fun HolidayListResponse.Response?.toHolidayMap(): Map<String, Any> = this?.holidayList.orEmpty()

/** Holiday maps of the lowered callers keyed by LocalDate (or already by yyyyMMdd) as the yyyyMMdd map the calendar reads. */
private fun Map<*, *>.toCompactDateKeys(): Map<String, Any> =
    entries.associate { (key, value) ->
        (if (key is LocalDate) key.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) else key.toString()) to (value ?: true)
    }

/** [MonthCalendar] as the lowered restart lambda calls it (the accent colour as its packed value). */
@JvmName("MonthCalendarLowered")
fun MonthCalendar(
    showAll: Boolean, date: LocalDate, accentColor: Long, holidays: Map<*, *>, onDateSelected: (LocalDate) -> Unit,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = composer.call(changed) {
    MonthCalendar(showAll, date, androidx.compose.ui.graphics.Color(accentColor.toULong()), holidays.toCompactDateKeys(), onDateSelected)
}

/** [DateTimePicker] as the lowered restart lambda calls it (the button colour packed; the choice handed as (withTime, millis)). */
@JvmName("DateTimePickerLowered")
fun DateTimePicker(
    currentDate: androidx.compose.runtime.MutableLongState, isCalendar: MutableState<Boolean>, isShowDatePicker: Boolean,
    showLabel: Boolean, headerText: String, buttonColor: Long, holidays: Map<*, *>, selectedDate: (Boolean, Long) -> Unit,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = composer.call(changed) {
    DateTimePicker(currentDate, isCalendar, isShowDatePicker, showLabel, headerText,
        androidx.compose.ui.graphics.Color(buttonColor.toULong()), holidays.toCompactDateKeys()) { millis, withTime -> selectedDate(withTime, millis) }
}
