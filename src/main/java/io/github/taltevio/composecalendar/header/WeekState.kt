/*
 * Describes a week range with a current week, plus a Saver that hands saving and restoring to
 * WeekStateImpl's Saver built from the given bounds, then forces currentWeek to selectedWeek after
 * restoring.
 */
package io.github.taltevio.composecalendar.header

import N9.CalendarWeek
import android.annotation.SuppressLint
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

@SuppressLint("NewApi")
@Stable
interface WeekState {
    var minWeek: CalendarWeek
    var maxWeek: CalendarWeek
    var currentWeek: CalendarWeek

    companion object {
        fun Saver(
            minWeek: CalendarWeek,
            maxWeek: CalendarWeek,
            selectedWeek: CalendarWeek,
        ): Saver<WeekState, *> =
            WeekStateImpl.Saver(minWeek, maxWeek).let { delegate ->
                object : Saver<WeekState, Any> {
                    override fun restore(value: Any): WeekState? {
                        // Whatever current week was saved is replaced; if the delegate returns
                        // null, no state is restored.
                        return delegate.restore(value)?.apply { currentWeek = selectedWeek }
                    }

                    override fun SaverScope.save(value: WeekState): Any? {
                        return with(delegate) { save(value) }
                    }
                }
            }
    }
}
