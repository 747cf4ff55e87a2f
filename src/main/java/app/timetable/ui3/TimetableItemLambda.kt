/*
 * Builds one row of a timetable list. The destination label comes from the item, and the row also
 * gets a first-row flag and the next entry's header-time check. These, the row index and the
 * listener go to drawTrainRow.
 */
package app.timetable.ui3

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import listener.AdViewHolder

class TimetableItemLambda(
    val directionName: String,
    val timetableState: MutableState<List<TimetableData?>>,
    val listener: AdViewHolder,
) : Function4<TimetableData, Int, Composer, Int, Unit> {

    override fun invoke(
        item: TimetableData,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val stationTo = item.stationTo?.name()
        // A destination of two spaces falls back to the direction name
        val direction = if (stationTo == "  ") {
            directionName
        } else {
            // A null destination yields an empty label. Otherwise "行き" is added only when absent:
            // "Tokyo" becomes "Tokyo行き", and "Tokyo行き" stays unchanged.
            val adjusted = if (stationTo == null) {
                ""
            } else if (stationTo.contains("行き")) {
                stationTo
            } else {
                stationTo + "行き"
            }
            adjusted
        }

        val isFirst = index == 0
        val list = timetableState.value
        // The last row, or an empty list, gets false. A null next entry gives true, because its
        // header flag is not true.
        val hasNextDifferentHeaderTime = if (index < list.size - 1) {
            val next = list[index + 1]
            !(next?.stationTo?.time?.headerTime == true)
        } else false

        drawTrainRow(
            index,
            item,
            direction,
            isFirst,
            hasNextDifferentHeaderTime,
            listener,
            composer,
            // remap the changed flags to the callee's parameter slots
            ((changed shr 3) and 0xe) or ((changed shl 3) and 0x70)
        )
    }
}
