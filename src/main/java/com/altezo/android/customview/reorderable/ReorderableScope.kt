package com.altezo.android.customview.reorderable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

import kotlinx.coroutines.CoroutineScope

import androidx.compose.ui.geometry.Offset

/**
 * Scope for provision to `itemContent`.
 */
interface ReorderableScope {
    /**
     * Set the drag region.
     *
     * @param enabled If `enabled` is `true`, the element becomes draggable
     * @param onDragStarted A callback for when the drag is started
     * @param onDragStopped A callback for when the drag is stopped
     * @param interactionSource [MutableInteractionSource] to monitor the state of the drag region.
     *
     * @return [Modifier]
     */
    fun Modifier.draggableHandle(
        enabled: Boolean,
        onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit,
        onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit,
        interactionSource: MutableInteractionSource?,
    ): Modifier

    /**
     * Set the long-press drag handle.
     *
     * @param enabled If `enabled` is `true`, the element becomes draggable
     * @param onDragStarted Callbacks to execute when dragging starts
     * @param onDragStopped Callbacks to execute when dragging stops
     * @param interactionSource [MutableInteractionSource] to monitor this element's state.
     *
     * @return [Modifier]
     */
    fun Modifier.longPressDraggableHandle(
        enabled: Boolean,
        onDragStarted: (startedPosition: Offset) -> Unit,
        onDragStopped: (velocity: Float) -> Unit,
        interactionSource: MutableInteractionSource?,
    ): Modifier
}
