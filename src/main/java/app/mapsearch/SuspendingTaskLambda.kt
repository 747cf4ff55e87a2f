package app.mapsearch

import U.*

import gestures.VastAdBuilder
import pointer.ContentBuildersKt
import press.AdParamsBuilder
import androidx.compose.runtime.MutableIntState
import kotlin.jvm.functions.Function0

/**
 * Pointer-input block; the press handler gets both the callback and the shared counter state.
 */
class SuspendingTaskLambda(
    private val callback: Function0<Unit>?,
    private val counter: MutableIntState
) :

    suspend (ContentBuildersKt) -> Unit {
    /**
     * Suspends for the life of the gesture scope, so it only returns when that scope is cancelled.
     */
    override suspend fun invoke(set: ContentBuildersKt) {
        // Waits for taps and hands each press to the handler bound to the callback.
        VastAdBuilder.detectTapGestures(set, onPress = AdParamsBuilder(this.callback, this.counter, null))
    }
}
