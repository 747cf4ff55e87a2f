package app.timetable.select

import androidx.compose.runtime.MutableState

/** Puts each value a field reports into its state (kind 20: the report text as it is typed). */
class StateSetterLambda(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
