@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.holiday.calendar

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import java.time.LocalDate

/**
 * Lambda ponownego komponowania wywołująca [MonthCalendar] z zapamiętanymi argumentami.
 *
 * @param dateSelected Aktualnie wybrana data.
 * @param onDateChanged Akcja wywoływana po zmianie daty.
 * @param changed Flagi zmian przekazane przy pierwszym komponowaniu.
 */
class CalendarDateLambda(
    private val isEnabled: Boolean,
    private val dateSelected: LocalDate,
    private val timestamp: Long,
    private val events: Map<LocalDate, Boolean>,
    private val onDateChanged: (LocalDate) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The flags from first composition are reused with bit 1 set; the changed parameter of
        // invoke is ignored.
        val flag = updateChangedFlags(this.changed or 1)
        MonthCalendar(
            isEnabled,
            dateSelected,
            timestamp,
            events,
            onDateChanged,
            composer,
            flag
        )
    }
}
