/*
 * Round-trips the month calendar's controller through its saver and restorer, checking that a
 * current month set after construction and both bounds come back.
 */
package calendar.month

import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Test

/** The month calendar's state survives a save and restore: current, first and last month. */
class MonthStateSaverTest {
    @Test
    fun savedMonthsAreRestored() {
        val state = CalendarController(YearMonth.of(2026, 12), YearMonth.of(2025, 1), YearMonth.of(2027, 12))
        state.setCurrentMonth(YearMonth.of(2027, 2))
        @Suppress("UNCHECKED_CAST")
        val saved = CalendarNavLambda.monthStateSaver(null, state) as Map<String, Any?>
        val restored = MonthStateRestorer.restorer(saved)
        assertEquals(YearMonth.of(2027, 2), restored.getCurrentMonth())
        assertEquals(YearMonth.of(2025, 1), restored.getMinMonth())
        assertEquals(YearMonth.of(2027, 12), restored.getMaxMonth())
    }
}
