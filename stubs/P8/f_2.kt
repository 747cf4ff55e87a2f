// Stand-in glue, not first-commit code: P8.f_2 holds the calendar library's month composables under their minified
// names, as app.text.ComposeUtils.CalendarPane calls them: a = the month's content (the week header, then one row
// per week inside the month container), b = the same for the month state's shown month (the pager of the library:
// the shown month changes through the month state, without a swipe here).
package P8

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.text.ComposeUtils
import io.github.taltevio.composecalendar.header.MonthState
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import lowered.call

typealias DayContent = Function4<Any?, Any?, Composer, Int, Unit>

object f_2 {
    @JvmStatic
    fun a(
        showAdjacentMonths: Boolean, month: YearMonth, daysOfWeek: List<*>, today: LocalDate, modifier: Modifier,
        animated: Boolean, dayContent: DayContent, weekHeader: DayContent, monthContainer: Function3<Any?, Composer, Int, Unit>,
        composer: Composer, changed: Int,
    ) = composer.call(0) { MonthContent(showAdjacentMonths, month, daysOfWeek, today, modifier, dayContent, weekHeader, monthContainer) }

    @JvmStatic
    fun b(
        initialMonth: YearMonth, showAdjacentMonths: Boolean, monthState: MonthState, daysOfWeek: List<*>, today: LocalDate,
        modifier: Modifier?, animated: Boolean, dayContent: DayContent, weekHeader: DayContent,
        monthContainer: Function3<Any?, Composer, Int, Unit>, composer: Composer, changed: Int, changed1: Int,
    ) = composer.call(0) {
        MonthContent(showAdjacentMonths, monthState.currentMonth, daysOfWeek, today, modifier ?: Modifier, dayContent, weekHeader, monthContainer)
    }

    /** The weeks of [month] starting on the first of [daysOfWeek]; without adjacent months, only the month's days. */
    @JvmStatic
    fun weeks(month: YearMonth, daysOfWeek: List<*>, today: LocalDate, showAdjacentMonths: Boolean): List<S8.a_2> {
        val firstDay = daysOfWeek.first() as DayOfWeek
        val first = month.atDay(1)
        var start = first.minusDays(((first.dayOfWeek.value - firstDay.value + 7) % 7).toLong())
        val weeks = ArrayList<S8.a_2>()
        var isFirst = true
        while (!start.isAfter(month.atEndOfMonth())) {
            val days = (0L until 7L).map { start.plusDays(it) }
                .map { N8.a_2(it, it == today, YearMonth.from(it) == month) }
                .filter { showAdjacentMonths || it.isFromCurrentMonth }
            weeks.add(S8.a_2(isFirst, days))
            isFirst = false
            start = start.plusDays(7)
        }
        return weeks
    }
}

@Composable
@Suppress("UNCHECKED_CAST")
private fun MonthContent(
    showAdjacentMonths: Boolean, month: YearMonth, daysOfWeek: List<*>, today: LocalDate, modifier: Modifier,
    dayContent: DayContent, weekHeader: DayContent, monthContainer: Function3<Any?, Composer, Int, Unit>,
) {
    Column(modifier) {
        Box { weekHeader(this, daysOfWeek, currentComposer, 0) }
        val weeks: @Composable (PaddingValues) -> Unit = { padding ->
            Column(Modifier.padding(padding)) {
                for (week in f_2.weeks(month, daysOfWeek, today, showAdjacentMonths)) {
                    ComposeUtils.WeekDayHeader(week, Modifier, dayContent, currentComposer, 0)
                }
            }
        }
        monthContainer(weeks, currentComposer, 0)
    }
}
