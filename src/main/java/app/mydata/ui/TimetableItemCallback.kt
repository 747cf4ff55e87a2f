/*
 * Binds an AdResult callback to one saved timetable as a no-argument function that a row can use
 * as a click handler.
 */
package app.mydata.ui

import U.*

import actions.AdResult
import com.altezo.android.model.TorvofenTimetableDataSave

class TimetableItemCallback(
    val callback: AdResult,
    val data: TorvofenTimetableDataSave,
    val kind: Int
) : Function0<Unit> {
    // kind selects which callback action the row triggers.
    override fun invoke() {
        // Kinds 0 and 2 both call onClickTorvofenTimetable. Any kind other than 0 to 3 calls the
        // edit action.
        when (kind) {
            0 -> callback.onClickTorvofenTimetable(this.data)
            1 -> callback.selectTorvofenTimetable(this.data)
            2 -> callback.onClickTorvofenTimetable(this.data)
            3 -> callback.onClickDeleteTorvofenTimetable(this.data)
            else -> callback.onClickEditTorvofenTimetable(this.data)
        }
    }
}
