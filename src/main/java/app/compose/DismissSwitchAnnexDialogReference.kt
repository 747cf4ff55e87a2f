/*
 * Each invocation writes false into the captured showSwitchAnnexDialog state.
 */
package app.compose

import androidx.compose.runtime.MutableState

class DismissSwitchAnnexDialogReference(private val showSwitchAnnexDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSwitchAnnexDialog.value = false
    }
}
