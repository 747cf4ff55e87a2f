package app.timetable.ui3

import U.*

import androidx.compose.runtime.MutableState as e0_2
import app.text.SearchUiHelpers
import com.altezo.android.viewmodel.SharedViewModel

/**
 * TimeBar date toggle + sharedViewModel sync.
 */
class SelectedDateSync(
    private val selectedDateData: e0_2<Pair<Number, Number>?>,
    private val timeBarHandler: TimetableSearchState,
    private val sharedViewModel: SharedViewModel,
) {
    fun run() {
        // Acts only on a present pair whose second value is non-zero; a zero means no pending
        // selection.
        if (selectedDateData.value?.second?.toLong() != 0L && selectedDateData.value != null) {
            val dto = selectedDateData.value
            val finalTimeMillis =
                if (dto != null) dto.second.toLong() else SearchUiHelpers.defaultTimeMillis()
            timeBarHandler.onDateSelected(finalTimeMillis)
            // Reset after handling, so one selection is applied once.
            sharedViewModel.resetDateSelected()
        }
    }
}
