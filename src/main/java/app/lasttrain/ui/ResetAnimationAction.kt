/*
 * Bundles a coroutine scope, Compose state holders, animatables and a finish callback into objects
 * that can be stored and later called as plain () -> Unit actions. Each of the two classes keeps
 * its constructor arguments in private fields and, when invoked, hands all seventeen of them to
 * scrollToPage in the same order. Their invoke bodies are identical, so with equal captured values
 * either class makes exactly the same call. The state objects are held by reference, so
 * scrollToPage receives the holders themselves and sees whatever they contain at invoke time,
 * while startIndex stays the number given at construction.
 */
package app.lasttrain.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope


/**
 * A [kotlin.Function0] that passes its captured state on to [scrollToPage].
 */
private class ResetAnimationActionWithFadeOut(
    private val coroutineScope: CoroutineScope,
    private val currentPage: MutableIntState,
    private val scope: GreetingList,
    private val startIndex: Int,
    private val onFinish: () -> Unit,
    private val arrowAnimDuration: MutableState<Int?>,
    private val animArrowHead: Animatable<Float, AnimationVector1D>,
    private val pathPortion: Animatable<Float, AnimationVector1D>,
    private val message: MutableState<ShowcaseMsg?>,
    private val animArrow: Animatable<Float, AnimationVector1D>,
    private val animMsgTextAlpha: Animatable<Float, AnimationVector1D>,
    private val animMsgAlpha: Animatable<Float, AnimationVector1D>,
    private val showCasingItem: State<Boolean>,
    private val resetDelay: State<Int>,
    private val currentIndex: MutableIntState,
    private val isSingleGreeting: State<Boolean>,
    private val isArrowDelayOver: MutableState<Boolean>,
    ): () -> Unit {
    /**
     * Adds no guard or extra step around the call, so every invocation, including a repeated one,
     * forwards to scrollToPage again.
     */
    override fun invoke() {
        // Argument order must match scrollToPage's parameters: several arguments share the type
        // Animatable<Float, AnimationVector1D>, as do the two MutableIntState and the two
        // State<Boolean> values, so a swap would still compile.
        scrollToPage(
            coroutineScope ,
            currentPage,
            scope,
            startIndex,
            onFinish,
            arrowAnimDuration,
            animArrowHead,
            pathPortion,
            message,
            animArrow,
            animMsgTextAlpha,
            animMsgAlpha,
            showCasingItem,
            resetDelay,
            currentIndex,
            isSingleGreeting,
            isArrowDelayOver
        )
    }
}


/**
 * A [kotlin.Function0] that passes its captured state on to [scrollToPage].
 */
private class ResetAnimationActionWithoutFadeOut(
    private val coroutineScope: CoroutineScope,
    private val currentPage: MutableIntState,
    private val scope: GreetingList,
    private val startIndex: Int,
    private val onFinish: () -> Unit,
    private val arrowAnimDuration: MutableState<Int?>,
    private val animArrowHead: Animatable<Float, AnimationVector1D>,
    private val pathPortion: Animatable<Float, AnimationVector1D>,
    private val message: MutableState<ShowcaseMsg?>,
    private val animArrow: Animatable<Float, AnimationVector1D>,
    private val animMsgTextAlpha: Animatable<Float, AnimationVector1D>,
    private val animMsgAlpha: Animatable<Float, AnimationVector1D>,
    private val showCasingItem: State<Boolean>,
    private val resetDelay: State<Int>,
    private val currentIndex: MutableIntState,
    private val isSingleGreeting: State<Boolean>,
    private val isArrowDelayOver: MutableState<Boolean>,
    ): () -> Unit {
    /**
     * Forwards exactly as the other class's invoke does, with nothing added before or after the
     * call.
     */
    override fun invoke() {
        // Keep this order in step with scrollToPage and with the call above, since arguments of
        // the same type could be swapped without a compile error.
        scrollToPage(
            coroutineScope ,
            currentPage,
            scope,
            startIndex,
            onFinish,
            arrowAnimDuration,
            animArrowHead,
            pathPortion,
            message,
            animArrow,
            animMsgTextAlpha,
            animMsgAlpha,
            showCasingItem,
            resetDelay,
            currentIndex,
            isSingleGreeting,
            isArrowDelayOver
        )
    }
}
