package app.facility

import U.*

import androidx.compose.foundation.pager.PagerState

/**
 * Wraps a single call to PagerState.scrollToPage with the source and delayMs it was given.
 */
class SuspendCallLambda(val source: PagerState, val delayMs: Int) {
    suspend operator fun invoke() {
        source.scrollToPage(delayMs)
    }
}
