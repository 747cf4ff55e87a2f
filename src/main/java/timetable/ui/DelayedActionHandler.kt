/*
 * Waits five seconds and then runs a screen capture when flagState is true; the flag is read only
 * before the wait, so clearing it during the wait does not stop the capture.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.MutableState
import capture.ScreenCaptureController
import kotlinx.coroutines.delay

internal class DelayedActionHandler(
    private val flagState: MutableState<Boolean>,
    private val action: ScreenCaptureController
) {
    suspend fun runAfterDelay() {
        if (flagState.getValue()) {
            delay(5000L)
            action.capture()
        }
    }
}
