package handlers

import androidx.compose.runtime.MutableState

/**
 * A dialog's dismiss (kind 8, the reroute sheet's warning, unnamed.RerouteContentLambda): clears the pending value
 * that [state] holds, which closes the dialog.
 */
class StateHandler(val kind: Int, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}
