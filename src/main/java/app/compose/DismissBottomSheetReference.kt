/*
 * Each invocation writes false into the captured showBottomSheet state.
 */
package app.compose

import androidx.compose.runtime.MutableState

class DismissBottomSheetReference(private val showBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = false
    }
}
