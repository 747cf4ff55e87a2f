/*
 * Describes a month range with a current month, plus a Saver that hands saving and restoring to
 * MonthStateImpl's Saver built from the given bounds. After restoring, it forces currentMonth to
 * selectedMonth.
 */
package io.github.taltevio.composecalendar.header

import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import java.time.YearMonth

@Stable
interface MonthState {
    var minMonth: YearMonth
    var maxMonth: YearMonth
    var currentMonth: YearMonth

    companion object {
        fun Saver(
            minMonth: YearMonth,
            maxMonth: YearMonth,
            selectedMonth: YearMonth,
        ): Saver<MonthState, *> =
            MonthStateImpl.Saver(minMonth, maxMonth).let { delegate ->
                object : Saver<MonthState, Any> {
                    override fun restore(value: Any): MonthState? {
                        // A saved March with selectedMonth May restores as May; a null restore
                        // stays null.
                        return delegate.restore(value)?.apply { currentMonth = selectedMonth }
                    }

                    override fun SaverScope.save(value: MonthState): Any? {
                        return with(delegate) { save(value) }
                    }
                }
            }
    }
}
