package app.facility

import U.*

import H.H_2
import androidx.compose.foundation.pager.PagerState as e_2

/**
 * Wraps a single call to H_2.n with the source and delayMs it was given.
 */
class SuspendCallLambda(val source: e_2, val delayMs: Int) {
    suspend operator fun invoke() {
        H_2.n(source, delayMs)
    }
}
