/*
 * Suspend effect that switches the held calendar controller to the present month only when the
 * given Calendar falls on the same year, month and day as currentDate. A null controller or any
 * other date leaves it unchanged.
 */
package app.ui.datetime

import U.*

import androidx.compose.runtime.MutableState
import calendar.month.CalendarController
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar

class TodayHighlightEffect(
    @JvmField val today: Calendar,
    @JvmField val currentDate: LocalDate,
    @JvmField val controller: MutableState<CalendarController?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Calendar months are zero-based, LocalDate months are one-based
        if (this.today.get(Calendar.YEAR) == this.currentDate.year &&
            this.today.get(Calendar.MONTH) == this.currentDate.monthValue - 1 &&
            this.today.get(Calendar.DAY_OF_MONTH) == this.currentDate.dayOfMonth
        ) {
            // YearMonth.now() reads the system clock again rather than the fields of today.
            this.controller.value?.setCurrentMonth(YearMonth.now())
        }
    }
}
