/*
 * Relays text-field events to onValueChange: kind 0 sends the text held in textState, and any
 * other kind stores the incoming value in textState first, then forwards it.
 */
package app.ui.dialog


import U.*
import androidx.compose.runtime.MutableState
class TextFieldActionLambda(
    val onValueChange: ((String) -> Unit)?,
    val textState: MutableState<String>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Keyboard action: submit the current text
            0 -> {
                onValueChange?.invoke(textState.value)
            }

            else -> {
                // Other kinds need a String value and a non-null onValueChange.
                textState.value = value as String
                onValueChange!!.invoke(
                    value,
                )
            }
        }
    }
}
