package app.dialog

import androidx.compose.runtime.MutableState

/**
 * Closes a dialog by clearing the flag that shows it: kind 1 is the report's confirm dialog, kind 2 its
 * feedback hint.
 */
class StateDismissLambda(private val kind: Int, private val shown: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        shown.value = false
    }
}
