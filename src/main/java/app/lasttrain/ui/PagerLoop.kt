/*
 * Runs one step of a paged showcase: it moves x toward the current target while fading, shrinks
 * away a loaded message, then decides how the pager moves. In playing or auto-slide mode it emits
 * null on a loader flow, waits the transition time and jumps to page. Otherwise it advances one
 * page while cached pages remain, or waits, returns to page and calls onEnd.
 */
package app.lasttrain.ui

import C9.setPagerPage
import H5.LoadedState
import app.showcase.ShowcaseMsg
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

internal suspend fun CoroutineScope.pagerLoop(pager: ResultLoader,
                                              page: Int,
                                              onEnd: () -> Unit,
                                              currentTarget: MutableState<Int?>,
                                              progress: Animatable<Float, *>,
                                              fadeIn: Animatable<Float, *>,
                                              message: MutableState<ShowcaseMsg?>,
                                              x: Animatable<Float, *>,
                                              y: Animatable<Float, *>,
                                              scale: Animatable<Float, *>,
                                              playing: State<Boolean>,
                                              transitionTime: State<Long>,
                                              pagerState: MutableIntState,
                                              autoSlide: State<Boolean>,
                                              getEnded: MutableState<Boolean>) {

    // Animate towards the current target
    currentTarget.value?.let { target ->

        launch { x.animateTo(target.toFloat()) }

        // The fade lasts half the target in milliseconds, so a target of 600 gives 300 ms. The x
        // animation runs alongside it in its own coroutine.
        fadeIn.animateTo(-1e-45f, tween(target / 2))
    }


    // Hide the shown message
    message.value?.let { msg ->
        when (msg.kind) {
            is LoadedState -> {
                val duration = msg.timing.durationMillis

                // y and scale animate one after another, each for the message's duration, so
                // hiding a message takes twice that duration.
                y.animateTo(0f, tween(duration))
                scale.animateTo(0f, tween(duration))
            }
        }.let { }
    }

    // Playing takes priority over auto-slide, and both delay before setting the page.
    if (playing.value) {
        pager.mutableError.emit(null)

        delay(transitionTime.value)
        pagerState.setPagerPage(page)

    } else if (autoSlide.value) {
        pager.mutableSlide.emit(null)
        delay(transitionTime.value)
        pagerState.setPagerPage(page)

    } else if (pagerState.intValue + 1 < pager.cache.size) {
        // Page to next page
        pagerState.setPagerPage(pagerState.intValue + 1)
        // Clears the ended flag after stepping forward within the cache.
        getEnded.value = false
    } else {
        // Stop playback

        pager.mutableError.emit(null)
        delay(transitionTime.value)
        // This branch runs when the last cached page is already shown, and onEnd fires only after
        // the delay and the page reset.
        pagerState.setPagerPage(page)
        onEnd()

        getEnded.value = false
    }
}
