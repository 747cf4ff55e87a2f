package actions

import androidx.compose.runtime.MutableState

/**
 * A no-argument action on one state, picked by kind (only kind 22 is used: the torvofen timetable's capture button,
 * which raises the capture flag so that the screen switches to its capture layout).
 */
class StateLambda(val kind: Int, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = true
    }
}
