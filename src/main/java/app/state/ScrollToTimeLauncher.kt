/*
 * Resolves targetState into a timetable row index on a coroutine, then scrolls the view to that
 * row's stored offset. Tag 1 looks for an exact hour. Tag 2 looks for the next departure from the
 * given hour on, and it also sets userScrolled so the ScrollChangeListener stops recording scroll
 * Y. An empty key, any other tag or an empty offsets list scrolls nothing.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.widget.NestedScrollView
import com.altezo.android.model.TimetableDTO
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun scrollToTimeLauncher(
    targetState: MutableState<Pair<Int, String>>,
    coroutineScope: CoroutineScope,
    timetableState: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>,
    userScrolled: Ref.BooleanRef,
    offsets: SnapshotStateList<Float>,
    scrollView: NestedScrollView,
    scrollPosition: MutableState<Pair<Int, String>>
) {
    val (type, key) = targetState.value
    if (key.isEmpty()) return

    coroutineScope.launch {
        val targetIndex: Int = when (type) {
            1 -> {
                timetableState.value.indexOfFirst {
                    it?.stationTo?.time?.hour == key
                }.coerceAtLeast(0)
            }

            2 -> {
                userScrolled.element=true
                // Waits 500 ms once so offsets has a chance to be filled before it is read below.
                if (offsets.isEmpty()) {
                    delay(500L)
                }

                // Matches the first row in the key hour whose minute is not before the current
                // minute, or any row in a later hour, and a row with missing time counts as 0:00.
                // With key 9 at minute 30, 9:15 fails and 9:45 matches. No match gives -1, which
                // is clamped to row 0.
                timetableState.value.indexOfFirst {
                    val hour = it?.stationTo?.time?.hour ?: "0"
                    val minute = it?.stationTo?.time?.min ?: "0"
                    (hour == key &&
                            minute.toInt() >= LocalDateTime.now().minute) ||
                            hour.toInt() > key.toInt()

                }.coerceAtLeast(0)
            }

            else -> return@launch
        }


        if (offsets.isNotEmpty()) {
            // Row 0 scrolls to the very top instead of to its offset plus 16 px.
            if (targetIndex == 0) {
                scrollToPosition(scrollView, scrollPosition, 0)
            } else {
                val location = IntArray(2)
                scrollView.getLocationOnScreen(location)
                offsets.getOrNull(targetIndex)?.let { offset ->
                    scrollToPosition(
                        scrollView,
                        scrollPosition,
                        offset.toInt() + 16
                    )
                }
            }
        }
    }
}
