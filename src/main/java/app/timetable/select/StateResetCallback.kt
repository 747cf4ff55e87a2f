/*
 * When invoked, applies one fixed change to a single Compose state, chosen by the id given at
 * construction. Two ids read the state instead of changing it, and the call returns that value.
 */
package app.timetable.select

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.altezo.android.model.TimetableDTO

/**
 * Function0 that sets, clears or toggles a Compose state depending on [callbackId].
 * Variants 10 and 16 return the state's current value instead of changing it.
 */
internal class StateResetCallback(
    private val callbackId: Int,
    private val state: MutableState<Any?>
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // For example, id 1 writes true, id 5 writes null and id 25 writes an empty string.
        // Negative ids and ids above 28 write false, the same as id 0.
        when (callbackId) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = false
            5 -> state.value = null
            6 -> state.value = false
            7 -> state.value = false
            8 -> state.value = null
            9 -> state.value = false
            // Fails if the state holds null or anything other than an Offset. The same applies to
            // id 16 with TimetableDTO.
            10 -> return state.value as Offset
            // The toggle needs a Boolean already in the state. If it holds null, the cast throws
            // before anything is written.
            11 -> state.value = !(state.value as Boolean)
            12 -> state.value = !(state.value as Boolean)
            13 -> state.value = null
            14 -> state.value = false
            15 -> state.value = false
            16 -> return state.value as TimetableDTO
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = null
            20 -> state.value = true
            21 -> state.value = null
            22 -> state.value = true
            23 -> state.value = false
            24 -> state.value = true
            25 -> state.value = ""
            26 -> state.value = false
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = false
        }
        // Every branch that writes a value returns Unit, so only ids 10 and 16 give a real value
        // back.
        return Unit
    }
}
