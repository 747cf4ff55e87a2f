/*
 * Applies a pending date selection to the timetable's search date and then clears the selection in
 * SharedViewModel.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.MutableState
import app.text.SearchUiHelpers
import com.altezo.android.viewmodel.SharedViewModel

internal class DateSelectionResetHandler(
    private val selectionState: MutableState<Pair<*, Number>?>,
    private val dateSelectionScreen: TimetableActions,
    private val sharedViewModel: SharedViewModel
) {
    fun resetDateSelection() {
        val selection = selectionState.getValue()
        // A null selection passes this test but fails the inner check. A zero date fails here. So
        // only a nonzero date, e.g. second = 5, reaches changeSearchDate(5).
        if (selection == null || selection.second.toLong() != 0L) {
            if (selectionState.getValue() != null) {
                val displayDate =
                    selectionState.getValue()?.second?.toLong() ?: SearchUiHelpers.defaultDate()
                dateSelectionScreen.changeSearchDate(displayDate)
                sharedViewModel.resetDateSelected()
            }
        }
    }
}
