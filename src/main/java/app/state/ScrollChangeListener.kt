/*
 * Reacts to each scroll of the timetable view. While the shared userScrolled flag is false, it
 * records the scroll Y into scrollYState. For scrolls not marked programmatic, it maps the
 * position to a timetable row and publishes that row's hour in scrollPosition with tag 0. Mapping
 * runs only when offsets holds exactly one entry per timetable row.
 */
package app.state

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui2.AppUiUtils
import com.altezo.android.model.TimetableDTO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ScrollChangeListener(
    val userScrolled: Ref.BooleanRef,
    val scrollYState: MutableState<Int>,
    val isProgrammatic: MutableState<Boolean>,
    val offsets: SnapshotStateList<Float>,
    val timetableState: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>,
    val coroutineScope: CoroutineScope,
    val scrollPosition: MutableState<Pair<Int, String>>
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (!userScrolled.element) {
            scrollYState.value = scrollY
        }

        if (!isProgrammatic.value) {
            if (offsets.size != timetableState.value.size) {
                coroutineScope.launch {
                    delay(500L)
                }
            }

            if (offsets.size == timetableState.value.size) {
                offsets.forEachIndexed { index, offset ->
                    if (scrollY <= offset + 16) {
                        val list =
                            if (index == 0 || index == offsets.size - 1) index else index - 1

                        val targetItem = timetableState.value[list]

                        // A row with no time publishes an empty hour.
                        scrollPosition.value =
                            0 to (targetItem?.stationTo?.time?.hour ?: "")

                        return
                    }
                }
            }
        } else {
            AppUiUtils.requireObjectSelf("Programmatic scroll: $scrollY")
        }
    }
}
