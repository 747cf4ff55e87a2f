/*
 * Moves a one-shot timetable hand-off from the shared view model into a screen's local states.
 */
package app.timetable.ui

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.altezo.android.model.TimetableDTO
import com.altezo.android.viewmodel.SharedViewModel

// Copies the collected timetable into the screen's own state, then clears it in the shared view model.
internal class TimetableLoader(
    private val timetableState: State<Pair<Pair<TimetableDTO?, List<Any>?>?, String?>?>,
    private val selectedState: MutableState<TimetableDTO?>,
    private val listState: MutableState<List<Any>>,
    private val titleState: MutableState<String>,
    private val sharedViewModel: SharedViewModel,
) {
    fun load() {
        // A null value leaves all three local states untouched and skips the reset, so a later
        // null emission keeps the screen's data.
        if (timetableState.value != null) {
            selectedState.value = timetableState.value?.first?.first
            // If the inner pair or its list is missing, the list becomes empty and the title
            // becomes "".
            listState.value = timetableState.value?.first?.second ?: emptyList()
            titleState.value = timetableState.value?.second ?: ""
            // The reset comes last, after all three fields have been copied.
            sharedViewModel.resetTimetable()
        }
    }
}
