/*
 * Builds a no-argument action that writes a fixed value into the shared boolean state each time it
 * runs. Repeated calls therefore leave the same result.
 */
package capture


import U.*
import androidx.compose.runtime.MutableState

/** Sets the given boolean state; kinds 3 and above 4 set it to true, the others to false. */
class FlagSetter(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Negative kinds also fall into else and write true; for example, kind -1 sets the state
        // to true.
        when (kind) {
            0 -> {
                state.value = false
                return
            }

            1 -> {
                state.value = false
                return
            }

            2 -> {
                state.value = false
                return
            }

            3 -> {
                state.value = true
                return
            }

            4 -> {
                state.value = false
                return
            }

            else -> {
                state.value = true
                return
            }
        }
    }
}
