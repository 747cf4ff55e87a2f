package app.state

import androidx.compose.runtime.MutableState

/** A dialog's dismiss action: clears the flag that shows the dialog. kind only tells the call sites apart. */
class DismissAction(
    private val kind: Int,
    private val showFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showFlag.value = false
    }
}
