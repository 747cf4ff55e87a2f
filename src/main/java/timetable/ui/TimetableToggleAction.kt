/*
 * Chooses an AdViewHolder callback from actionIndex and isEnabled. Index 3 repeats 0 and 4 repeats
 * 1. Any other value, such as 5 or -1, behaves like 2.
 */
package timetable.ui

import U.*

import listener.AdViewHolder

internal class TimetableToggleAction(
    private val isEnabled: Boolean,
    private val timetableCallback: AdViewHolder,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // Indexes 0 and 3 load only when disabled and do nothing when enabled; 1 and 4
                // show in the same way.
                if (!isEnabled) {
                    timetableCallback.onLoad()
                }
            }
            1 -> {
                if (!isEnabled) {
                    timetableCallback.onShow()
                }
            }
            // Only this case acts in both states: enabled removes and disabled hides.
            2 -> {
                if (isEnabled) {
                    timetableCallback.remove()
                } else {
                    timetableCallback.onHide()
                }
            }
            3 -> {
                if (!isEnabled) {
                    timetableCallback.onLoad()
                }
            }
            4 -> {
                if (!isEnabled) {
                    timetableCallback.onShow()
                }
            }
            else -> {
                if (isEnabled) {
                    timetableCallback.remove()
                } else {
                    timetableCallback.onHide()
                }
            }
        }
    }
}
