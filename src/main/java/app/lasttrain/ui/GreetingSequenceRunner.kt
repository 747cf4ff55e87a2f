package app.lasttrain.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Animate a [Showcase] screen.
 * @param scope The [GreetingList] to show.
 * @param startIndex Starts greeting sequence from this index.
 * @param currentPage The state object to hold a current page.
 * @param currentMessage Current greeting message.
 * @param arrowAnimDuration The state object to hold the time [Int] of arrow animation.
 * @param isArrowDelayOver Whether a delay time of the arrow animation is over.
 * @param animArrow The animatable value to apply staggered scale of arrows.
 * @param animMsgTextAlpha The animatable value to apply fade-in / fade-out of user messages.
 * @param animMsgAlpha Apply fade-in / fade-out of slide animatable wrapper.
 * @param isSingleGreeting Whether only a single greeting is shown.
 * @param singleMessage The message to show when [isSingleGreeting] is set.
 * @param animArrowHead The animatable value to apply staggered alpha of arrow heads.
 * @param pathPortion The animatable value for animating path visibility in range [0,1].
 */
private suspend fun CoroutineScope.runGreetingSequence(
    scope: GreetingList,
    startIndex: Int,
    currentPage: MutableIntState,
    currentMessage: MutableState<ShowcaseMsg?>,
    arrowAnimDuration: MutableState<Int?>,
    isArrowDelayOver: MutableState<Boolean>,
    animArrow: Animatable<Float, AnimationVector1D>,
    animMsgTextAlpha: Animatable<Float, AnimationVector1D>,
    animMsgAlpha: Animatable<Float, AnimationVector1D>,
    isSingleGreeting: State<Boolean>,
    singleMessage: MutableState<ShowcaseMsg?>,
    animArrowHead: Animatable<Float, AnimationVector1D>,
    pathPortion: Animatable<Float, AnimationVector1D>
) {
    /**
     * Sets the current message from the pre-calculated cache.
     */
    currentMessage.value = scope.cache[currentPage.intValue]?.message
    // This is cleared for every page, so runArrowAnimationLoop needs a new value assigned before
    // its coroutine runs.
    arrowAnimDuration.value = null

    isArrowDelayOver.value = false

    // No suspension comes between the two writes, so snapshot observers only ever see true.
    isArrowDelayOver.value = true
    // Both launches are children of the receiver scope, run alongside the animations below, and
    // are cancelled with it.
    launch {
        collectCurrentPage(currentMessage, animArrow, arrowAnimDuration)
    }
    launch {
        runArrowAnimationLoop(currentMessage, animMsgTextAlpha, animMsgAlpha, arrowAnimDuration)
    }

    // Only page 0 may replace the cached message with singleMessage.
    if (currentPage.intValue != 0) {
        // With no cached entry for this page, neither the arrow head nor the path is animated.
        val msg = currentMessage.value ?: return
        // This when has no else branch, so it compiles only while ArrowAnimation covers every type
        // of animation.
        val duration = when (val animation = msg.animation) {
            is ArrowAnimation -> animation.duration
        }
        animArrowHead.animateTo(1f, tween(duration))
        // This starts after the head animation finishes; with a duration of 500 ms the whole
        // sequence takes 1000 ms.
        pathPortion.animateTo(1f, tween(duration))
    } else {
        // A single greeting shows its own message instead of the cached one
        if (isSingleGreeting.value) {
            // This is assigned before the null check, so a null singleMessage ends the sequence
            // without animating.
            currentMessage.value = singleMessage.value
        }
        val msg = currentMessage.value ?: return
        animArrowHead.animateTo(1f, tween(msg.animation.duration))
        pathPortion.animateTo(1f, tween(msg.animation.duration))
    }
}
