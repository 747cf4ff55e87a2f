package airplane.timetable.ui

import androidx.compose.runtime.MutableState
import capture.ScreenCaptureController
import kotlinx.coroutines.delay

/**
 * While [visibleState] is set, waits five seconds and then triggers the capture once.
 */
class DelayedFocusResetEffect(
    private val visibleState: MutableState<Boolean>,
    private val resetCallback: ScreenCaptureController
) {
    suspend fun execute() {
        // Checked only once at the start; clearing the state during the wait does not cancel the
        // capture.
        if (visibleState.value) {
            // Cancelling the coroutine during this wait also skips the capture.
            delay(5000L)
            resetCallback.capture()
        }
    }
}
