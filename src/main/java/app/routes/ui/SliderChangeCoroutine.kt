package app.routes.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import slider.SliderValues

/**
 * Launches a [RangeValueJob] for the new value in the given scope.
 */
class SliderChangeCoroutine(
    val sliderState: SliderValues
) : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Float) {
        // launch returns without waiting, so each call starts its own independent job.
        scope.launch(block = RangeValueJob(sliderState, value))
    }
}
