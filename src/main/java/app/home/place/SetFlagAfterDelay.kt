/*
 * Sets the state to true 500 ms after the call starts.
 */
package app.home.place

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun SetFlagAfterDelay(state: MutableState<Boolean>) {
    delay(500)
    state.value = true
}
