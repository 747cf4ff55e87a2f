package app.holiday.calendar

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import calendar.month.CalendarController
import calendar.month.MonthStepAction
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test

// The date screen's steps: month arrows of the calendar, day arrows of the list, and the chosen day stored.
class DateSelectionStepsTest {
    @Test
    fun monthArrowsCrossTheYearAndDayArrowsWalkTheList() {
        val months = CalendarController(YearMonth.of(2027, 1), YearMonth.of(2026, 1), YearMonth.of(2027, 12))
        MonthStepAction(months, 0).invoke()
        assertEquals(YearMonth.of(2026, 12), months.getCurrentMonth())
        MonthStepAction(months, 1).invoke()
        MonthStepAction(months, 1).invoke()
        assertEquals(YearMonth.of(2027, 2), months.getCurrentMonth())

        val days = arrayListOf<Any?>(LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 2), LocalDate.of(2027, 3, 3))
        val index = mutableIntStateOf(1)
        val picked = mutableListOf<Any?>()
        DateStepAction({ picked.add(it) }, days, index, 0).invoke()
        DateStepAction({ picked.add(it) }, days, index, 1).invoke()
        DateStepAction({ picked.add(it) }, days, index, 1).invoke()
        assertEquals(listOf(days[2], days[1], days[0]), picked)
        assertEquals(0, index.intValue)
    }

    @Test
    fun theChosenDayIsStoredAsTheStartOfThatDay() {
        val current = mutableLongStateOf(0L)
        DateSetter(current, 0).invoke(LocalDate.of(2027, 3, 2))
        assertEquals(LocalDate.of(2027, 3, 2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), current.longValue)
    }
}
