package app.timetable.ui3

import androidx.compose.runtime.MutableState
import capture.ScreenCaptureController
import kotlinx.coroutines.delay

/**
 * Refreshes once after 5s while auto refresh is enabled.
 */
class AutoRefreshLoop(
    private val autoRefreshEnabled: MutableState<Boolean>,
    private val refresher: ScreenCaptureController,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Runs as a LaunchedEffect block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Runs at most one refresh per call; the 5 s wait happens only when enabled.
        if (autoRefreshEnabled.value) {
            delay(5000)
            refresher.refresh()
        }
    }
}
