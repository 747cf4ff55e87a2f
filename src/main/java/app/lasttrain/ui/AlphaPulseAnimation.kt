package app.lasttrain.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animates the alpha of an [Animatable] object to 0 over half of the given timespan.
 * @param animAlpha The animatable to be animated.
 * @param animationTimeSpan The timespan in milliseconds; the fade takes half of it.
 */
private suspend fun pulseAlpha(
    animAlpha: Animatable<Float, AnimationVector1D>,
    animationTimeSpan: Int,
) {
    // Integer division truncates, so a timespan of 301 fades over 150 ms and a timespan of 1 jumps
    // straight to 0.
    animAlpha.animateTo(
        0f,
        tween(animationTimeSpan / 2) // fades out
    )
}
