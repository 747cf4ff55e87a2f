package app.lasttrain.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

/**
 * Reads the current [message].
 * @param message The state object to hold [ShowcaseMsg].
 * @param animArrow The animatable value to apply staggered scale of arrows.
 * @param arrowAnimDurationState The state object to hold the time [Int] of arrow animation.
 */
internal suspend fun collectCurrentPage(
    message: MutableState<ShowcaseMsg?>,
    animArrow: Animatable<Float, AnimationVector1D>,
    arrowAnimDurationState: MutableState<Int?>
) {
    // Only message is read and its value is discarded; nothing here suspends, so the call returns
    // at once.
    message.value
}
