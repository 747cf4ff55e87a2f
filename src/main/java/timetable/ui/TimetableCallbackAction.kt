/*
 * Maps actionIndex to one AdViewHolder callback: 0 and 2 call onItemSelected, 1 calls onDismiss,
 * and any other value calls onClick.
 */
package timetable.ui

import U.*

import listener.AdViewHolder
import listener.AdViewHolder as ItemListener

internal class TimetableCallbackAction(
    private val timetableCallback: AdViewHolder,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // ItemListener is only an import alias of AdViewHolder, so this local is the same
                // object as timetableCallback.
                val callback: ItemListener = timetableCallback
                callback.onItemSelected()
            }
            1 -> {
                timetableCallback.onDismiss()
            }
            2 -> {
                val callback: ItemListener = timetableCallback
                callback.onItemSelected()
            }
            else -> {
                timetableCallback.onClick()
            }
        }
    }
}
