package app.timetable.ui

import U.*

import androidx.compose.foundation.lazy.LazyListState as G_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Moves [listState] to [index] shortly after [expandState] is set, then clears the state. */
suspend fun DelayedResetCoroutine(
    expandState: MutableState<Boolean>,
    listState: G_2,
    index: Int,
): Unit {
    if (expandState.value) {
        // The wait lets the expansion be laid out first, so the scroll targets the new positions.
        delay(100L)
        listState.scrollToItem(index, 0)
        // Cleared only after scrolling, so the flag stays set while the move is pending.
        expandState.value = false
    }
}
