/*
 * Draws either the month navigation row (mode 0) or the calendar body (any other mode) for a
 * CalendarController, through PainterResources.
 */
package calendar.month

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.PainterResources

class MonthCalendarLambda
    constructor(
        private val monthState: CalendarController,
        private val changedFlags: Int,
        private val mode: Int,
    ) : (Composer, Int) -> Unit {
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            // The flags handed on are changedFlags from construction with the lowest bit added;
            // for example, 6 becomes 7.
            val newChanged = changedFlags or 1
            when (mode) {
                0 -> {
                    PainterResources.monthNavigationRow(monthState, composer, newChanged)
                }
                else -> {
                    PainterResources.monthCalendarBody(monthState, composer, newChanged)
                }
            }
        }
    }
