/*
 * Contract to record a selected date and to ask whether a date is selected.
 */
package io.github.taltevio.composecalendar.selection

import androidx.compose.runtime.Stable
import java.time.LocalDate

@Stable
interface SelectionState {
    fun onDateSelected(date: LocalDate)
    fun isDateSelected(date: LocalDate): Boolean
}
