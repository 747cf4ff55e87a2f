/*
 * Suspends for 500 ms, then sets the view state to true; if the coroutine is cancelled during the
 * delay, the state is left unchanged.
 */
package app.home.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowAfterDelayAction(
    private val viewState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        viewState.value = true
    }
}
