package app.compose

import androidx.compose.runtime.MutableState

/** Reference to dismissBottomSheet: hides the bottom sheet. */
@Suppress("FunctionName")
internal class DismissBottomSheetRefA(private val bottomSheetVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Setting false is idempotent, so calling this while the sheet is already hidden changes
        // nothing.
        bottomSheetVisible.value = false
    }
}
