/*
 * Builds the row for each index of a station list, showing the station name and a
 * line-plus-direction description.
 */
package app.timetable

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.altezo.android.model.StationDTO

fun stationListItems(
    stations: List<StationDTO>,
    listener: TimetableListener,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = stations[index]
    val onCardClick = remember(listener, item) {
        // Kind 0 maps to action kind 1 and anything else to 2, and both reach the
        // listener.openTimetableResult branch. remember rebuilds the action only when the listener
        // or the item changes.
        StationClickAction(listener, item, if (kind == 0) 1 else 2)
    }
    CardContent(
        stationName = item.getStationName(),
        description = item.getLineName() + " " + item.getDirectionName(),
        onCardClick = onCardClick,
        currentIndex = index,
        totalSize = stations.size,
        key = if (kind == 0) FeatureFlags.primaryKey else FeatureFlags.secondaryKey,
    )
}
