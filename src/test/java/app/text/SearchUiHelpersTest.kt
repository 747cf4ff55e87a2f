/*
 * Calls SearchUiHelpers' date helpers directly, checking them against today's date read through
 * the same helpers where the clock matters, and against fixed dates elsewhere.
 */
package app.text

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The date rules of the search screens: search dates never lie in the past, typed dates must exist. */
@RunWith(RobolectricTestRunner::class)
class SearchUiHelpersTest {
    @Test
    fun pastSearchDatesMoveToTodayAndLaterOnesStay() {
        val today = SearchUiHelpers.todayAsCompactDate()
        assertEquals(today, SearchUiHelpers.clampToToday("20000101"))
        assertEquals("29991231", SearchUiHelpers.clampToToday("29991231"))
        // Ties the two readings of today together: todayMillis formatted as yyyyMMdd must equal
        // the compact string.
        assertEquals(today, SearchUiHelpers.formatDate(SearchUiHelpers.todayMillis(), "yyyyMMdd"))
    }

    @Test
    fun typedDatesMustBeWholeAndExist() {
        assertTrue(SearchUiHelpers.isJapaneseDate("2024年2月29日"))
        // 2023 is not a leap year, so its 29 February does not exist.
        assertFalse(SearchUiHelpers.isJapaneseDate("2023年2月29日"))
        // Text after a valid date fails, so the whole string must be a date, not just its start.
        assertFalse(SearchUiHelpers.isJapaneseDate("2024年2月1日から"))
        // Input that does not match the source pattern gives null.
        assertNull(SearchUiHelpers.reformatDate("2024/02/01", "yyyyMMdd", "M月d日"))
        assertEquals("2月1日", SearchUiHelpers.reformatDate("20240201", "yyyyMMdd", "M月d日"))
    }

    @Test
    fun countdownGoesNegativeOnceTheDepartureHasPassed() {
        val base = LocalDateTime.of(2024, 3, 5, 8, 0, 30)
        // 08:15 minus 08:00:30 is 14 min 30 s, or 870 s; the base's seconds count, so 08:00 gives
        // -30.
        assertEquals(14 * 60 + 30L, SearchUiHelpers.secondsUntil("08:15", base))
        assertEquals(-30L, SearchUiHelpers.secondsUntil("08:00", base))
    }
}
