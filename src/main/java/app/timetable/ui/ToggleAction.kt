/*
 * Flips the Boolean in toggleState and then sets owner.d to true. Both branch values run these
 * same two steps, and a non-Boolean value makes the cast throw.
 */
package app.timetable.ui

import U.*

import androidx.compose.runtime.MutableState

class ToggleAction(
    val toggleState: MutableState<Any?>,
    val owner: g1.p_2,
    val branch: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (branch != 0) {
            toggleState.value = !(toggleState.value as Boolean)
            owner.d = true
        } else {
            toggleState.value = !(toggleState.value as Boolean)
            owner.d = true
        }
    }
}
