// Stand-in, not first-commit code: the drag handle of the reorderable-list library (see ReorderDragState.kt); R8
// merged its lambdas into app.timetable.select.ScreenLambda (kinds 3 to 5), which builds these three.
package app.ui.transit

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The handle leaves composition: a drag still running is stopped ([onDragStopped]), and its Start interaction is
 * cancelled on the interaction source.
 */
class DisposeEffect(
    private val onDragStopped: () -> Unit,
    private val isDragging: MutableState<Any?>,
    private val startInteraction: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val interactionSource: MutableInteractionSource,
) : DisposableEffectResult {
    override fun dispose() {
        if (isDragging.value == true) {
            isDragging.value = false
            onDragStopped()
        }
        val start = startInteraction.value as? DragInteraction.Start
        if (start != null) {
            startInteraction.value = null
            scope.launch { interactionSource.emit(DragInteraction.Cancel(start)) }
        }
    }
}

/** Emits one drag interaction on the handle's interaction source. */
class PassThroughSuspend(
    private val interactionSource: MutableInteractionSource,
    private val interaction: Interaction,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactionSource.emit(interaction)
    }
}

/**
 * The drag of an item started: waits until the list's drag state holds the dragged item, then keeps its key and
 * its offset at the start in the two states.
 */
class CollectOffsetSuspend(
    private val dragViewModel: DragViewModel,
    private val keyState: MutableState<Any?>,
    private val offsetState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = dragViewModel.state
        val key = snapshotFlow { state.dragValue.value }.first { it != null }
        keyState.value = key
        offsetState.value = state.currentOffset()
    }
}
