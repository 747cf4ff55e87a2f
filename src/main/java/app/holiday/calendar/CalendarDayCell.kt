/*
 * Draws one square day cell of a month grid and routes its taps. Text colour comes from selection,
 * past-day disabling, the position's c() flag and the weekday. It is then replaced by the Sunday
 * colour when the date's yyyyMMdd form is a holiday key. Today gets a highlight border, the
 * selected day a highlight fill and bold text, and taps reach a remembered DateClickAction through
 * debouncedClickable.
 */
package app.holiday.calendar

import U.*

import java.time.DayOfWeek
import java.time.LocalDate

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.color.ColorPalette
import app.ui.debouncedClickable
import app.text.SearchUiHelpers.formatDateCompact
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun CalendarDayCell(
    state: N8.b_2,
    selectedDate: LocalDate,
    isPastDisabled: Boolean,
    holidays: Map<String, Int>?,
    highlightColor: Long,
    onDateClick: (LocalDate) -> Unit,
    calendarState: M8.c_2
) {
    val date = state.a.b()
    val isSelected = selectedDate == date
    // Checked against the clock at each composition, so today itself never counts as past.
    val isPast = date.isBefore(LocalDate.now())
    val position = state.a

    // テキスト色
    var textColor = when {
        // Branch order sets priority: selection beats the disabled-past colour, which beats
        // weekday colouring; when c() is false an unselected date always gets the disabled colour.
        isSelected -> ColorPalette.selected
        isPastDisabled && isPast -> ColorPalette.disabled
        position.c() -> when (date.dayOfWeek) {
            DayOfWeek.SUNDAY -> ColorPalette.sunday
            DayOfWeek.SATURDAY -> ColorPalette.saturday
            else -> ColorPalette.text
        }
        else -> ColorPalette.disabled
    }

    // 祝日判定
    holidays?.forEach { (key, _) ->
        val dayYearStr = formatDateCompact("yyyyMMdd", date)
        // Only map keys matter and every key is compared; selected dates and dates where c() is
        // false keep their colour.
        if (key == dayYearStr && !isSelected && position.c()) {
            textColor = ColorPalette.sunday
        }
    }

    // 今日判定
    val isToday = date == LocalDate.now()

    // セル修飾
    val baseModifier = Modifier
        .aspectRatio(1f)
        .padding(6.dp)
        .then(
            if (isToday && position.c())
                Modifier.border(1.dp, Color(highlightColor), RoundedCornerShape(8.dp))
            else
                Modifier
        )
        .background(
            color = if (isSelected) Color(highlightColor) else n0.t_2.h,
            shape = RoundedCornerShape(8.dp)
        )

    // isPastDisabled and isPast fill DateClickAction's two limit flags, so a tap is ignored only
    // when both are true; the action is rebuilt whenever any key changes.
    val onDateClickAction = remember(
        isPastDisabled, isPast, state, onDateClick, date, calendarState
    ) {
        DateClickAction(isPastDisabled, isPast, state, onDateClick, date, calendarState)
    }

    Box(
        modifier = baseModifier
            .debouncedClickable(
                onClick = onDateClickAction
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = date.dayOfMonth.toString(),
            color = textColor,
            fontSize = 17.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
