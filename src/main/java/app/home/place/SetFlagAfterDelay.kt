package app.home.place

import androidx.compose.runtime.MutableState as e0_2
import kotlinx.coroutines.delay

/**
 * Waits 500 ms before setting the flag, so the state flips only after the delay.
 */
suspend fun SetFlagAfterDelay(state: e0_2<Boolean>) {
    delay(500)
    state.value = true
}
