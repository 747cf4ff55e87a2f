package app.ui.state

import androidx.compose.runtime.MutableState

/** Closes what [state] shows: kind 13 drops the held value (a screenshot file), any other kind lowers a flag. */
class StateResetAction(private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            13 -> (state as MutableState<Any?>).value = null
            else -> (state as MutableState<Boolean>).value = false
        }
    }
}
