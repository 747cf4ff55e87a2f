/*
 * Holds every argument of drawTimetableList so the call can run later as a Composer callback. The
 * flags pass through e_2.P before the call.
 */
package app.timetable.ui3

import U.*

import androidx.compose.runtime.MutableState
import U.e_2
import androidx.compose.runtime.Composer
import androidx.core.widget.NestedScrollView
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import listener.AdViewHolder

class TimetableSectionLambda(
    val isCompact: Boolean,
    val isExpanded: Boolean,
    val timeMillis: Long,
    val lineCode: String,
    val items: List<TimetableData?>,
    val directionName: String,
    val timetableData: MutableState<List<TimetableData?>>,
    val scrollView: NestedScrollView,
    val scrollY: MutableState<Int>,
    val timeBarSelected: MutableState<Boolean>,
    val listener: AdViewHolder,
    val changed: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The Int argument is ignored, so the flags come only from values captured at construction.
     */
    override fun invoke(composer: Composer, slotTable: Int) {
        // The lowest bit is always set on the stored changed flags before they are passed on.
        val changed = e_2.P(this.changed or 1)
        val defaultFlags = e_2.P(this.defaultFlags)
        drawTimetableList(
            isCompact, isExpanded, timeMillis, lineCode, items, directionName,
            timetableData, scrollView, scrollY, timeBarSelected,
            listener, composer, changed, defaultFlags
        )
    }
}
