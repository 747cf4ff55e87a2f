package app.routes.ui

import kotlinx.coroutines.CoroutineScope
import app.ui.overlay.ScreenStateHolder

/**
 * Launching this gives a job that completes without doing any work.
 */
class NoOpCoroutine(val boundRef: ScreenStateHolder) : suspend (CoroutineScope) -> Unit {
    // The captured holder is not read; the block completes at once.
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
