/*
 * Callback whose kind picks what it does: kind 0 forwards the held value and then nulls it, and
 * any other kind flips the held Boolean and reports the new value.
 */
package unnamed

import androidx.compose.runtime.MutableState

class CheckedToggleAction(
    @JvmField val onAction: (Any?) -> Unit,
    @JvmField val isChecked: MutableState<Any?>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Pass on the pending value, then clear it
                onAction(isChecked.value)
                isChecked.value = null
            }
            else -> {
                // Other kinds need a Boolean already stored, because the cast fails on null.
                isChecked.value = !(isChecked.value as Boolean)
                onAction(isChecked.value as Boolean)
            }
        }
    }
}
