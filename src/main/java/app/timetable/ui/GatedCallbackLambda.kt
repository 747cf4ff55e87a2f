package app.timetable.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that reads the value source and hands it to the callback, unless the flag state
 * currently holds true.
 */
class GatedCallbackLambda(
    private val flagState: MutableState<Boolean>,
    private val onValue: (Any?) -> Unit,
    private val valueSource: State<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only forward the current value while the flag is not set
        if (!flagState.value) {
            val raw = valueSource.value
            onValue(raw)
        }
    }
}
