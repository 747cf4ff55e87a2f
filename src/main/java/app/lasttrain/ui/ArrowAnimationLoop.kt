package app.lasttrain.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationConstants.DefaultDurationMillis
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the current [message] and fades [animMsgAlpha] in over the time held by [arrowAnimDurationState].
 */
internal suspend fun CoroutineScope.runArrowAnimationLoop(
    message: MutableState<ShowcaseMsg?>,
    animMsgTextAlpha: Animatable<Float, AnimationVector1D>,
    animMsgAlpha: Animatable<Float, AnimationVector1D>,
    arrowAnimDurationState: MutableState<Int?>,
) {
    message.value
    // A null duration falls back to the default tween duration; the call suspends until
    // alpha reaches 1 or is cancelled.
    animMsgAlpha.animateTo(1f, tween(arrowAnimDurationState.value ?: DefaultDurationMillis))
}
