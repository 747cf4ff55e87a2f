/*
 * Draws one day of a month calendar grid as a clickable square showing the day number. The text
 * colour depends on selection, on whether the day is in the displayed month, on its weekday and on
 * the holiday map's keys. An accent fill marks the selected date and an accent outline marks
 * today. The size comes from the float in cellWidth, read on each composition. Clicks go through a
 * remembered ScreenActionLambda built from the day state, onDateClick, the date and cellHeight,
 * wrapped by ComposeUtils.debouncedClickable.
 */
package app.ui.datetime

import U.*

import airplane.timetable.ScreenActionLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.text.ComposeUtils
import app.text.SearchUiHelpers
import calendar.day.CalendarState
import calendar.selection.DayClickHandler
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.jvm.internal.Ref

class CalendarDayCell(
    @JvmField val selectedDate: LocalDate,
    @JvmField val holidays: Map<String, *>?,
    @JvmField val cellWidth: Ref.FloatRef,
    @JvmField val onDateClick: (LocalDate) -> Unit,
    @JvmField val cellHeight: DayClickHandler,
) {
    @Composable
    operator fun BoxScope.invoke(dayState: CalendarState) {
        val date = dayState.day.date
        val isSelected = selectedDate == date

        val textColor = run {
            // Selection overrides every other colour, and days outside the current month are muted
            // whatever their weekday.
            var baseColor = when {
                isSelected -> ColorPalette.selectedText
                dayState.day.isFromCurrentMonth -> when (date.dayOfWeek) {
                    DayOfWeek.SATURDAY -> ColorPalette.highlightText
                    DayOfWeek.SUNDAY -> ColorPalette.subHighlightText
                    else -> ColorPalette.defaultText
                }

                else -> ColorPalette.mutedText
            }

            // Dates listed in the holiday map take the highlight color
            val holidays = holidays
            if (holidays != null) {
                for (entry in holidays.entries) {
                    // Only the map's keys are compared and its values are ignored. A holiday
                    // Sunday in the current month gets highlightText instead of subHighlightText,
                    // while a selected or out-of-month holiday keeps its earlier colour.
                    if (entry.key == SearchUiHelpers.formatDateCompact("yyyyMMdd", date) &&
                        !isSelected && dayState.day.isFromCurrentMonth
                    ) {
                        baseColor = ColorPalette.highlightText
                    }
                }
            }
            baseColor
        }

        val backgroundModifier = Modifier
            .padding(1.dp)
            .size(cellWidth.element.dp)
            .background(
                if (isSelected) ColorPalette.accent else Color.Transparent,
                RoundedCornerShape(12.dp)
            )
        // Today is judged by LocalDate.now() in the default zone at composition time. If today is
        // also selected, it gets both the accent fill and the border.
        val cellModifier = if (date == LocalDate.now()) {
            backgroundModifier.border(1.dp, ColorPalette.accent, RoundedCornerShape(12.dp))
        } else {
            backgroundModifier
        }

        // The row height reuses the cell width, so each row is as tall as a cell is wide.
        Box(
            modifier = Modifier.fillMaxWidth().height(cellWidth.element.dp),
            contentAlignment = Alignment.Center
        ) {
            // Keyed on every captured value, so the same click object is reused across
            // recompositions until one of them changes.
            val onClick = remember(dayState, onDateClick, date, cellHeight) {
                ScreenActionLambda(9, dayState, onDateClick, date, cellHeight)
            }
            Box(
                modifier = ComposeUtils.debouncedClickable(3, cellModifier, onClick, false),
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
    }
}
