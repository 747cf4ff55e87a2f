/*
 * When the selection's text is non-empty, passes a "timeBarSelected_event" message with the pair
 * to AppUiUtils.requireObjectSelf, and resets consumedFlag when the selection's number is 1.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils

/**
 * State consumption + event logging.
 */
class TimeBarSelectionLogger(
    private val timeBarSelectionData: State<Pair<Number, String>>,
    private val consumedFlag: MutableState<Boolean>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Runs as a LaunchedEffect block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    fun run() {
        if (timeBarSelectionData.value.second.isNotEmpty()) {
            AppUiUtils.requireObjectSelf("timeBarSelected_event ${timeBarSelectionData.value}")
            // toInt truncates, so 1.9 also counts as 1; any other value leaves consumedFlag
            // unchanged.
            if (timeBarSelectionData.value.first.toInt() == 1) {
                consumedFlag.value = false
            }
        }
    }
}
