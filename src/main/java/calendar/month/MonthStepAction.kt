/*
 * Steps a CalendarController one month back (mode 0) or forward (any other mode) by reading its
 * current month and writing the result back.
 */
package calendar.month

class MonthStepAction(
    private val monthState: CalendarController,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val currentMonth = monthState.getCurrentMonth()
                // YearMonth carries the year over, so stepping back from January gives December of
                // the previous year.
                val previousMonth = currentMonth.minusMonths(1L)
                monthState.setCurrentMonth(previousMonth)
            }
            else -> {
                val currentMonth = monthState.getCurrentMonth()
                val nextMonth = currentMonth.plusMonths(1L)
                monthState.setCurrentMonth(nextMonth)
            }
        }
    }
}
