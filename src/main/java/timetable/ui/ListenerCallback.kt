/*
 * Wraps a row selection as a no-argument callback that passes its stored index to the listener's
 * selectTimetableItem when invoked.
 */
package timetable.ui

import U.*

import listener.AdViewHolder

class ListenerCallback(private val listener: AdViewHolder, private val index: Int, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // every kind selects the row at index
        when (this.kind) {
            0 -> this.listener.selectTimetableItem(this.index)
            else -> this.listener.selectTimetableItem(this.index)
        }
    }
}
