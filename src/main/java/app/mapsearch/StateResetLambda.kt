/*
 * Zero-argument function object that applies one fixed change to a shared state, chosen by index.
 * The change is one of: set it to false, true or null; flip a Boolean; reset it to an empty list;
 * or reset it to an empty TextFieldValue. Index 12 instead returns the size of the ArrayList held
 * in the state and leaves the state unchanged.
 */
package app.mapsearch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class StateResetLambda(val index: Int, val state: MutableState<Any?>) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> { state.value = false }
            // The flip branches cast the current value to Boolean, so a null or non-Boolean value
            // throws.
            1 -> { state.value = !(state.value as Boolean) }
            2 -> { state.value = !(state.value as Boolean) }
            3 -> { state.value = false }
            4 -> { state.value = true }
            5 -> { state.value = false }
            6 -> { state.value = false }
            7 -> { state.value = false }
            8 -> { state.value = !(state.value as Boolean) }
            9 -> { state.value = null }
            10 -> { state.value = false }
            11 -> { state.value = false }
            // Only this branch returns a value (an Int). The assignment branches return Unit.
            12 -> (state.value as java.util.ArrayList<*>).size
            13 -> { state.value = false }
            14 -> { state.value = false }
            15 -> { state.value = emptyList<Any>() }
            16 -> { state.value = TextFieldValue("") }
            17 -> { state.value = false }
            18 -> { state.value = null }
            19 -> { state.value = true }
            20 -> { state.value = null }
            21 -> { state.value = false }
            22 -> { state.value = false }
            23 -> { state.value = false }
            24 -> { state.value = !(state.value as Boolean) }
            25 -> { state.value = false }
            26 -> { state.value = null }
            27 -> { state.value = false }
            28 -> { state.value = true }
            else -> { state.value = false }
        }
    }
}
