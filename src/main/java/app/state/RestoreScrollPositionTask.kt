/*
 * Re-attaches a ScrollChangeListener to the scroll view, waits 200 ms, then scrolls back to the
 * saved Y offset while isProgrammatic is raised. The shared userScrolled flag starts true, so the
 * listener does not overwrite savedScrollY before the restore scroll is issued. Clearing the flag
 * afterwards lets later scrolls be saved.
 */
package app.state

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.widget.NestedScrollView
import com.altezo.android.model.TimetableDTO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun restoreScrollPosition(
    resetPending: Ref.BooleanRef,
    savedScrollY: MutableState<Int>,
    scrollView: NestedScrollView,
    isProgrammatic: MutableState<Boolean>,
    offsets: SnapshotStateList<Float>,
    timetableState: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>,
    coroutineScope: CoroutineScope,
    scrollPosition: MutableState<Pair<Int, String>>
) {
    var userScrolled = Ref.BooleanRef().apply { element = true }
    // A pending reset discards the saved offset, so the view is restored to the top, and the
    // request is consumed only once.
    if (resetPending.element) {
        savedScrollY.value = 0
        resetPending.element = false
    }
    val listener = ScrollChangeListener(
        userScrolled,
        savedScrollY,
        isProgrammatic,
        offsets,
        timetableState,
        coroutineScope,
        scrollPosition
    )
    scrollView.setOnScrollChangeListener(listener)
    delay(200)
    val scrollY = savedScrollY.value
    isProgrammatic.value = true
    scrollView.scrollTo(0, scrollY)
    // isProgrammatic is handed to a runnable that the main looper runs 100 ms after the scroll.
    Handler(Looper.getMainLooper()).postDelayed(ScrollFlagResetRunnable(1, isProgrammatic), 100)
    userScrolled.element = false
}
