/*
 * Sets target to true one second after start runs, but only if source was true at that moment.
 * Source is read once, and target is never set back to false.
 */
package app.wiring


import U.*
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedEnableCoroutine(
    val source: MutableState<Boolean>,
    val target: MutableState<Boolean>,
) {
    suspend fun start() {
        val shouldShow = source.value
        if (shouldShow) {
            delay(1000L)
            target.value = true
        }
    }
}
