/*
 * Suspend callback that copies the captured text into textState, so anything reading that
 * MutableState sees the new value.
 */
package app.ui.dialog


import U.*
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SetTextSuspendLambda(
    val text: String,
    val textState: MutableState<String>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        textState.value = text
    }
}
