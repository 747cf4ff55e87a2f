package capture

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Asks a capture layout for one screen capture: capture() raises isEnabled, the layout captures
 * while it is raised and calls endCapture() after its attempt.
 */
class ScreenCaptureController {
    val isEnabled: MutableState<Boolean> = mutableStateOf(false)

    fun capture() {
        isEnabled.value = true
    }

    /** Takes a fresh capture of the screen as it is now. */
    fun refresh() {
        capture()
    }

    fun endCapture() {
        isEnabled.value = false
    }

    fun stop() {
        endCapture()
    }
}
