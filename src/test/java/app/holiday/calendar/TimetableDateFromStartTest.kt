package app.holiday.calendar

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the start: the train tab's date row opens the month calendar (c_2.t, DateSelectScreen, its month header LazyItemRenderer kind 3); the day picked there comes back to the tab (DateSyncLambda). */
@RunWith(RobolectricTestRunner::class)
class TimetableDateFromStartTest : StandInServerTest() {
    @Test
    fun aDayPickedOnTheCalendarBecomesTheTabsDate() {
        // The same format the tab uses for its date row, so today and the chosen day can be found
        // as text.
        val label = DateTimeFormatter.ofPattern("yyyy年M月d日")
        val today = LocalDate.now()
        // Keeps the picked day in the current month: the day after today, or the day before from
        // the 28th on (for example, the 28th gives the 27th).
        val day = if (today.dayOfMonth < 28) today.plusDays(1) else today.minusDays(1)
        // Both session flags are set before the activity is built, so they hold when it starts.
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        // Looks the host up again on each use instead of keeping one reference.
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("時刻表") }
        assertTrue(host().click("時刻表"))
        waitFor { host().texts().contains(today.format(label)) }
        assertTrue(host().texts().toString(), host().click(today.format(label)))
        waitFor { host().texts().contains(context.getString(R.string.select_day)) }
        // Writes a screenshot of the calendar to target for inspection; it is not asserted on.
        host().savePng(java.io.File("target/timetable-calendar.png"))
        assertTrue(host().texts().toString(), host().texts().contains("${today.year}年 ${today.monthValue}月")) // the month header
        // Clicks the day by its number alone, which works because the day was kept within the
        // shown month.
        assertTrue(host().texts().toString(), host().click(day.dayOfMonth.toString()))
        assertTrue(host().click(context.getString(R.string.select_day)))
        waitFor { host().texts().contains(day.format(label)) }
        assertTrue(host().texts().toString(), host().texts().contains(day.format(label)))
    }
}
