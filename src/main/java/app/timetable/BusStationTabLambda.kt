/*
 * Coroutine block that picks the bus or train tab from the chosen stations. If neither station is
 * set, the tab is left as it is. Otherwise the tab becomes 1 when either station's isBus check on
 * its own code returns true, and 0 when neither check is true, including when one station is null.
 */
package app.timetable

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import kotlinx.coroutines.CoroutineScope

/** 若出發站或到達站任一為巴士站則將 tab 設為 1（巴士），否則設為 0。 */
internal class BusStationTabLambda(
    private val fromStationState: MutableState<StationDTO?>,
    private val toStationState: MutableState<StationDTO?>,
    private val tabState: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fromStationState.value != null || toStationState.value != null) {
            when {
                fromStationState.value?.isBus(fromStationState.value?.code) == true -> tabState.intValue = 1
                toStationState.value?.isBus(toStationState.value?.code) == true -> tabState.intValue = 1
                else -> tabState.intValue = 0
            }
        }
    }
}
