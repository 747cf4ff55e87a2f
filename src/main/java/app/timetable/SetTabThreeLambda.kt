/*
 * Coroutine block that switches the tab to 3 when the station state holds any value. It leaves the
 * tab unchanged when the state is null.
 */
package app.timetable

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** 若 station 狀態不為 null 則將 tab 設為 3（航空券）。 */
internal class SetTabThreeLambda(
    private val stationState: MutableState<*>,
    private val tabState: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (stationState.value != null) tabState.intValue = 3
    }
}
