/*
 * Suspends on a delay, then drives a relative scroll animation on the given ScrollState. Both
 * positions are read only after the wait.
 */
package app.membership

import animation.AnimationSpec
import gestures.ScrollAnimations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.foundation.ScrollState

/** Waits briefly, then animates the scroll position up to its maximum. */
class DelayedSyncCoroutine(private val owner: ScrollState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        val state = owner
        val maxPosition = state.maxPosition.intValue()
        val spec = AnimationSpec(null, 7)
        // animateBy takes an offset, so the remaining distance is computed. At position 120 with
        // maxPosition 500 it scrolls by 380; already at the end it scrolls by 0.
        ScrollAnimations.animateBy(state, maxPosition - state.position.intValue(), spec)
    }
}
