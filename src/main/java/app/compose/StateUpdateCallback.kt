/*
 * Updates two captured states from a single incoming value, with caseIndex choosing how that value
 * is read.
 */
package app.compose

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.timetable.select.DisposableCallback
import com.altezo.android.model.AnnexationTrainDTO
import androidx.compose.ui.layout.LayoutCoordinates

class StateUpdateCallback(private val firstState: MutableState<Any>, private val secondState: MutableState<Any>, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            // Stores the chosen train and sets the second state to true.
            0 -> {
                val annexationTrainDTO = obj as AnnexationTrainDTO
                firstState.value = annexationTrainDTO
                secondState.value = true
                return Unit
            }
            1 -> {
                // Stores the position and the size of the laid out handle
                val coordinates = obj as LayoutCoordinates
                val position = coordinates.U(0L)
                firstState.value = m0.c_2(position)
                val size = coordinates.h()
                secondState.value = b1.q_2(size)
                return Unit
            }
            2 -> {
                val newTextValue = obj as TextFieldValue
                // Text longer than 255 characters is dropped, leaving the old value in place. The
                // second state goes false only once the stored text is non-empty, so clearing the
                // text never sets it.
                if (newTextValue.annotatedString.text.length <= 255) {
                    firstState.value = newTextValue
                    if ((firstState.value as TextFieldValue).annotatedString.text.length > 0) {
                        secondState.value = false
                    }
                }
                return Unit
            }
            else -> {
                // This is the only case that returns something other than Unit: a
                // DisposableCallback over both states.
                val state = firstState
                return DisposableCallback(22, state, secondState)
            }
        }
    }
}
