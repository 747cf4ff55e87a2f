/*
 * Gates onClick on a shared MutableState<Boolean>: while it is false a call does nothing,
 * otherwise the call sets it false, runs onClick and launches a coroutine in the given scope that
 * receives the state. Kind 0 sets it back to true after 500 ms; other kinds pass it to
 * SetFlagAfterDelay or ShowAfterDelayAction.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.MutableState
import app.home.place.SetFlagAfterDelay
import app.home.screen.ShowAfterDelayAction
import kotlinx.coroutines.launch

// Ignores further clicks until the state is set back to true after a delay
class ClickDebounce(
    private val onClick: () -> Unit,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val isClickableState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (isClickableState.value) {
                    // Clearing the state before onClick also drops clicks made while onClick runs;
                    // with kind 0, clicks at 0 ms and 300 ms run onClick once.
                    isClickableState.value = false
                    onClick()
                    coroutineScope.launch {
                        kotlinx.coroutines.delay(500L)
                        isClickableState.value = true
                    }
                }
            }
            1 -> {
                if (isClickableState.value) {
                    isClickableState.value = false
                    onClick()
                    coroutineScope.launch { SetFlagAfterDelay(isClickableState) }
                }
            }
            else -> {
                if (isClickableState.value) {
                    isClickableState.value = false
                    onClick()
                    coroutineScope.launch(block = ShowAfterDelayAction(isClickableState))
                }
            }
        }
    }
}
