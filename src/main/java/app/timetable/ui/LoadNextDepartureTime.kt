/*
 * Sets the state once, without waiting, to what secondsUntil gives for the selected entry's time
 * and baseTime, or to null. It is the immediate counterpart of CountdownTimeLambda's delayed step,
 * and a null or non-positive result stops that countdown.
 */
package app.timetable.ui

import U.*

import app.text.SearchUiHelpers
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Stores the time remaining until the selected departure (null when the entry has no time).
class LoadNextDepartureTime(
    val state: MutableState<Long?>,
    val timetableList: MutableList<TimetableData?>,
    val indexSource: MutableIntState,
    val baseTime: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // An index outside the list throws. A null entry or a missing time writes null.
        state.value = timetableList[indexSource.intValue]?.getTime()?.let {
            SearchUiHelpers.secondsUntil(it, SearchUiHelpers.toLocalDate2(baseTime))
        }
    }
}
