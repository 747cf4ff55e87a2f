/*
 * Handles a day-cell tap as a zero-argument function. It ignores the tap when both limit flags are
 * set and reports the date at once when the position's c() is true. Otherwise it reports the date
 * only if its month lies between the controller's c() and b().
 */
package app.holiday.calendar

import U.*

import java.time.LocalDate
import java.time.YearMonth
import O8.a
import O8.b
import O8.c
import O8.d

class DateClickAction(
    private val isLimitMinDate: Boolean,
    private val isLimitMaxDate: Boolean,
    private val state: N8.b_2,
    private val onDateChanged: (LocalDate) -> Unit,
    private val date: LocalDate,
    private val calendarState: M8.c_2
) : () -> Unit {
    override fun invoke() {
        if (isLimitMinDate && isLimitMaxDate) return

        val dayPosition = state.a

        if (dayPosition.c()) {
            onDateChanged(date)
        } else {
            val clickedMonth = YearMonth.of(date.year, date.month)
            val calendarController = calendarState.a

            // 範囲外の月はスキップ（限界月の場合は許可）
            if (clickedMonth < calendarController.c() || clickedMonth > calendarController.b()) return

            // 表示月を切り替え
            if (clickedMonth < calendarController.a()) {
                // The view moves just one month toward the clicked date, even when that month is
                // further away.
                calendarController.d(calendarController.a().minusMonths(1))
            } else {
                calendarController.d(calendarController.a().plusMonths(1))
            }
            onDateChanged(date)
        }
    }
}
