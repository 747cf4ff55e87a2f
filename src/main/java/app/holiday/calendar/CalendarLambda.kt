@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.holiday.calendar

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

/**
 * Lambda ponownego komponowania wywołująca [DateTimePicker] z zapamiętanymi argumentami.
 *
 * @param currentDate Stan przechowujący aktualną datę.
 * @param isCalendar Stan trybu kalendarza.
 * @param selectedDate Akcja otrzymująca flagę i wybraną datę.
 * @param changed Flagi zmian przekazane przy pierwszym komponowaniu.
 */
class CalendarLambda(
    private val currentDate: MutableLongState,
    private val isCalendar: MutableState<Boolean>,
    private val isEnabled: Boolean,
    private val isSelectable: Boolean,
    private val title: String,
    private val timestamp: Long,
    private val events: Map<*, *>,
    private val selectedDate: Function2<Boolean, Long, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed flags from first composition are reused with bit 1 set; the changed argument
        // of invoke is ignored.
        val flag = updateChangedFlags(this.changed or 1)
        DateTimePicker(
            currentDate,
            isCalendar,
            isEnabled,
            isSelectable,
            title,
            timestamp,
            events,
            selectedDate,
            composer,
            flag
        )
    }
}
