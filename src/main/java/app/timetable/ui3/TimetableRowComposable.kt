/*
 * Holds one train row's arguments, so the row can be redrawn later by calling it with a Composer.
 * The incoming flags are ignored. The stored flagBits, with the lowest bit set, go through
 * ComposeUtils.changedFlags to drawTrainRow.
 */
package app.timetable.ui3

import U.*

import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import listener.AdViewHolder
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

class TimetableRowComposable(
    val rowIndex: Int,
    val data: TimetableData,
    val label: String?,
    val selected: Boolean,
    val highlighted: Boolean,
    val listener: AdViewHolder,
    val flagBits: Int
) : Function2<Composer, Int, Unit> {

    // Redraws the row with the captured arguments.
    override fun invoke(composer: Composer, flags: Int) {
        drawTrainRow(
            rowIndex,
            data,
            label,
            selected,
            highlighted,
            listener,
            composer,
            ComposeUtils.changedFlags(flagBits or 1)
        )
    }
}
