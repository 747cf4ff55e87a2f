/*
 * Waits 250 ms, then requests focus; cancelling the coroutine during the wait skips the request.
 */
package app.traffic.compose

import U.*

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedCallback(val callback: FocusRequester) {
    suspend operator fun invoke() {
        delay(250L)
        this.callback.requestFocus()
    }
}
