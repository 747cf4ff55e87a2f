/*
 * Sets the captured showBottomSheet state to false each time it is invoked.
 */
package app.compose

import androidx.compose.runtime.MutableState

class DismissBottomSheetCallback(private val showBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = false
    }
}
