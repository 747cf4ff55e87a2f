package app.timetable.ui

import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.State as e1_2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that reads the value source and hands it to the callback, unless the flag state
 * currently holds true.
 */
class GatedCallbackLambda(
    private val flagState: e0_2<Boolean>,
    private val onValue: (Any?) -> Unit,
    private val valueSource: e1_2<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only forward the current value while the flag is not set
        if (!flagState.value) {
            val raw = valueSource.value
            onValue(raw)
        }
    }
}
