/*
 * A callback that sets the captured MutableIntState to 0, whichever kind it was built with.
 */
package ui.report

import androidx.compose.runtime.MutableIntState

class ShowPopupAction(
    val showPopup: MutableIntState,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        return when (kind) {
            0 -> {
                showPopup.intValue = 0
            }
            else -> {
                showPopup.intValue = 0
            }
        }
    }
}
