/*
 * Moves the station index controller to the station named in selectedStation, but only for tags 0
 * and 2. An unknown name gives -1 from indexOfFirst, which max clamps to index 0.
 */
package app.state

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.math.max

internal fun scrollToSelectedStation(
    selectedStation: MutableState<Pair<Int, String>>,
    scrollController: MutableIntState,
    stationNames: List<String>
) {
    if (selectedStation.value.first == 0 || selectedStation.value.first == 2) {
        scrollController.intValue =
            max(stationNames.indexOfFirst { it == selectedStation.value.second }, 0)
    }
}
