/*
 * Performs one step of a countdown. While the stored value is positive, it waits one second and
 * then replaces the value with what secondsUntil gives for the selected entry's time and baseTime.
 * Each call does at most one step.
 */
package app.timetable.ui

import U.*

import app.text.SearchUiHelpers
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// While time remains, waits one second and then recomputes the remaining time.
class CountdownTimeLambda(
    val state: MutableState<Long?>,
    val timetableList: MutableList<TimetableData?>,
    val indexSource: MutableIntState,
    val baseTime: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null value and a value of zero or less both end the step at once, with nothing waited
        // for or written.
        if (state.value == null) {
            return
        }
        if ((state.value ?: 0L) <= 0L) {
            return
        }
        delay(1000)
        // The index is read after the delay, so a change of selection during the wait is used. A
        // null entry or a missing time writes null, which stops the next step.
        state.value = timetableList[indexSource.intValue]?.getTime()?.let {
            SearchUiHelpers.secondsUntil(it, SearchUiHelpers.toLocalDate2(baseTime))
        }
    }
}
