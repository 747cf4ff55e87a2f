/*
 * Hands the second element of the selected date pair to the time bar handler's onDateSelected as a
 * Long, then calls resetDateSelected on the shared view model.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import U.*

import androidx.compose.runtime.MutableState
import app.text.SearchUiHelpers
import com.altezo.android.viewmodel.SharedViewModel

/**
 * TimeBar date toggle + sharedViewModel sync.
 */
class SelectedDateSync(
    private val selectedDateData: State<Pair<Any, Number>?>,
    private val timeBarHandler: TimetableSearchState,
    private val sharedViewModel: SharedViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Runs as a LaunchedEffect block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    fun run() {
        // A null pair or a second element of zero means no pending date and nothing happens; for
        // (x, 86400000) the handler receives 86400000L.
        if (selectedDateData.value?.second?.toLong() != 0L && selectedDateData.value != null) {
            val dto = selectedDateData.value
            val finalTimeMillis =
                if (dto != null) dto.second.toLong() else SearchUiHelpers.defaultTimeMillis()
            timeBarHandler.onDateSelected(finalTimeMillis)
            sharedViewModel.resetDateSelected()
        }
    }
}
