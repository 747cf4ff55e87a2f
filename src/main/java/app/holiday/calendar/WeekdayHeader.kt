/*
 * Draws a single row of weekday names for the calendar, Sunday first. Sunday and Saturday get
 * their own colours and the other days get the weekday colour.
 */
package app.holiday.calendar

import U.*

import java.time.DayOfWeek

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import app.compose.color.ColorPalette

@Composable
fun WeekdayHeader(list : List<DayOfWeek>) {
    // Column order comes from this fixed Sunday-to-Saturday list.
    val newList = arrayListOf(
        DayOfWeek.SUNDAY,
        DayOfWeek.MONDAY,
        DayOfWeek.TUESDAY,
        DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY,
        DayOfWeek.FRIDAY,
        DayOfWeek.SATURDAY
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        newList.forEach { day ->
            val color = when (day) {
                DayOfWeek.SUNDAY -> ColorPalette.sunday
                DayOfWeek.SATURDAY -> ColorPalette.saturday
                else -> ColorPalette.weekday
            }
            // Names use the short form for the JAPAN locale. weight(1f) on each of the seven Texts
            // splits the row width equally, and FontWeight(510) sits just above Medium (500).
            Text(
                text = day.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.JAPAN),
                modifier = (androidx.compose.foundation.layout.c_2.p(Modifier.weight(1f),
                    null, 3)),
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight(510),
                textAlign = TextAlign.Center
            )
        }
    }
}
