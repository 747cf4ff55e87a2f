/*
 * Republishes the timetable rows into offsetsState after 100 ms. When the recorded offsets no
 * longer match the row count, both are cleared first, so stale offsets never pair with the new
 * rows.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay

internal suspend fun <T> stationListResetter(
    offsets: SnapshotStateList<Float>,
    timetableState: MutableState<List<T>>,
    offsetsState: MutableState<List<T>>
) {
    if (offsets.isNotEmpty() && offsets.size != timetableState.value.size) {
        offsets.clear()
        offsetsState.value = emptyList()
    }
    delay(100L)
    offsetsState.value = timetableState.value
}
