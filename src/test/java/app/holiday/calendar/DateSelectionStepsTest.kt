/*
 * Drives the date screen's step actions directly and the day strip through compose. The month
 * action moves a CalendarController within its bounds. The day action moves an index through a
 * list of days and hands each new day to a callback. DateSetter turns a day into epoch millis. The
 * strip's arrows stop at its first and last days.
 */
package app.holiday.calendar

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import calendar.month.CalendarController
import calendar.month.MonthStepAction
import com.altezo.android.R
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The date screen's steps: month arrows of the calendar, day arrows of the list, and the chosen day stored.
@RunWith(RobolectricTestRunner::class)
class DateSelectionStepsTest {
    @Test
    fun monthArrowsCrossTheYearAndDayArrowsWalkTheList() {
        // Starts at January 2027 with bounds January 2026 to December 2027.
        val months = CalendarController(YearMonth.of(2027, 1), YearMonth.of(2026, 1), YearMonth.of(2027, 12))
        // Direction 0 goes back a month, across the year, to December 2026; two steps with 1 then
        // reach February 2027.
        MonthStepAction(months, 0).invoke()
        assertEquals(YearMonth.of(2026, 12), months.getCurrentMonth())
        MonthStepAction(months, 1).invoke()
        MonthStepAction(months, 1).invoke()
        assertEquals(YearMonth.of(2027, 2), months.getCurrentMonth())

        val days = arrayListOf<Any?>(LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 2), LocalDate.of(2027, 3, 3))
        // The list index starts on the middle day.
        val index = mutableIntStateOf(1)
        val picked = mutableListOf<Any?>()
        // In the day list, direction 0 moves forward: index 1 becomes 2 and days[2] is picked.
        // Each step with 1 then goes back, to 1 and then 0.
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
        // The stored value is midnight of the chosen day in the system time zone, as epoch
        // milliseconds.
        assertEquals(LocalDate.of(2027, 3, 2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), current.longValue)
    }

    @Test
    fun theListsDayLinksStopAtTheEndsOfItsDays() {
        val today = LocalDate.now()
        // Held in compose state, so changing it below makes the strip recompose with the new day.
        var date by mutableStateOf(LocalDate.of(today.year - 1, 1, 1))
        val picked = mutableListOf<LocalDate>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DayStripPager(date) { picked += it } }
        shadowOf(Looper.getMainLooper()).idle()
        val host = ComposeHost.of(activity)!!
        // on its first day (1 January of last year) 前日 does nothing, 翌日 still steps
        assertTrue(host.click(activity.getString(R.string.text_1_day_previous)))
        assertTrue(host.click(activity.getString(R.string.text_1_day_next)))
        assertEquals(listOf(LocalDate.of(today.year - 1, 1, 2)), picked)
        // on its last day (31 December of next year) 翌日 does nothing
        date = LocalDate.of(today.year + 1, 12, 31)
        // Sends the state change to the composition before render, so the strip shows the new day.
        Snapshot.sendApplyNotifications()
        host.render()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.click(activity.getString(R.string.text_1_day_next)))
        // Still one pick: next on the last day added nothing.
        assertEquals(1, picked.size)
    }
}
