// Stand-in glue, not first-commit code: Q8.a_2.a is the calendar library's empty selection state (a calendar whose
// days can't be selected), the state that its static week rows compare.
package Q8

import io.github.taltevio.composecalendar.selection.SelectionState
import java.time.LocalDate

object a_2 : SelectionState {
    @JvmField val a: SelectionState = this
    override fun onDateSelected(date: LocalDate) {}
    override fun isDateSelected(date: LocalDate): Boolean = false
}
