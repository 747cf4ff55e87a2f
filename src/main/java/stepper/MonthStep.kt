package stepper

import androidx.compose.runtime.MutableState
import calendar.MonthState

/**
 * The month header's previous (direction 0) and next (direction 1) step: shows the month before or after, within
 * the calendar's first and last month. [reachedEnd] is the flag of this step's own button (set when the end in
 * this direction is reached, so its icon shows disabled), [otherEnd] the other button's (cleared, since the
 * calendar has just moved away from that end). The buttons stay clickable while disabled, so a step past an end
 * does nothing.
 */
class MonthStep(
    private val monthState: MonthState,
    private val reachedEnd: MutableState<Any?>,
    private val otherEnd: MutableState<Any?>,
    private val direction: Int,
) : () -> Unit {
    override fun invoke() {
        val end = if (direction == 0) monthState.minMonth else monthState.maxMonth
        if (monthState.currentMonth == end) return
        val month = if (direction == 0) monthState.currentMonth.minusMonths(1L) else monthState.currentMonth.plusMonths(1L)
        monthState.currentMonth = month
        reachedEnd.value = month == end
        otherEnd.value = false
    }
}
