/*
 * Steps a MonthState one month back (actionType 0 or 2) or forward (any other value), staying
 * inside its c() to b() bounds and moving only while firstLimitState is false. After each step
 * firstLimitState records whether a year-based limit month has been reached, and secondLimitState
 * is reset to false.
 */
package app.holiday.calendar

import U.*

import java.time.YearMonth
import O8.a
import O8.b
import O8.c
import O8.d

import androidx.compose.runtime.MutableState
import io.github.taltevio.composecalendar.header.MonthState

class MonthNavigationAction(
    private val monthState: MonthState,
    private val firstLimitState: MutableState<Boolean>,
    private val secondLimitState: MutableState<Boolean>,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0, 2 -> { // Previous
                val lowerBound =  monthState.c()
                if (monthState.a() <= lowerBound) return
                if (!firstLimitState.value) {
                    monthState.d(monthState.a().minusMonths(1))

                    // Example: stepping back from February of last year lands on January, so the
                    // flag turns true.
                    val nextLimit =  YearMonth.of(YearMonth.now().year - 1, 1)
                    firstLimitState.value = monthState.a() <= nextLimit
                    secondLimitState.value = false
                }
            }
            else -> { // Next
                val upperBound = monthState.b()
                if (monthState.a() >= upperBound) return
                if (!firstLimitState.value) {
                    monthState.d(monthState.a().plusMonths(1))

                    // December of next year is the forward limit month.
                    val maxKeyMonth = YearMonth.of(YearMonth.now().year + 1, 12)
                    firstLimitState.value = monthState.a() >= maxKeyMonth
                    secondLimitState.value = false
                }
            }
        }
    }
}
