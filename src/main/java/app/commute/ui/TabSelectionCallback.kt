/*
 * Callback that writes the chosen index into the given int state; callbackKind 0 and every other
 * kind perform the same write.
 */
package app.commute.ui

import androidx.compose.runtime.MutableIntState

class TabSelectionCallback(
    private val tabState: MutableIntState,
    private val callbackKind: Int,
) : (Int) -> Unit {
    override fun invoke(t: Int) {
        when (callbackKind) {
            0 -> tabState.intValue = t  // school level selection
            else -> tabState.intValue = t   // tab selection
        }
    }
}
