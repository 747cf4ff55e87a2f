package com.altezo.android.customview.reorderable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

import androidx.compose.ui.geometry.Offset

/**
 * Provide items with the means to receive drag/drop events.
 */
@Stable
interface ReorderableCollectionItemScope {
    /**
     * Set the drag handle.
     *
     * @param enabled The item is draggable if [enabled] is true
     * @param interactionSource MutableInteractionSource to monitor the state of this item
     * @param onDragStarted Callbacks to execute when dragging starts
     * @param onDragStopped Callbacks to execute when dragging stops
     * @return [Modifier]
     */
    fun Modifier.draggableHandle(
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        onDragStarted: (startedPosition: Offset) -> Unit,
        onDragStopped: () -> Unit,
    ): Modifier

    /**
     * Set the drag handle.
     *
     * @param enabled The item is draggable if [enabled] is true
     * @param interactionSource MutableInteractionSource to monitor the state of this item
     * @param onDragStarted Callbacks to execute when dragging starts
     * @param onDragStopped Callbacks to execute when dragging stops
     * @return [Modifier]
     */
    fun Modifier.longPressDraggableHandle(
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        onDragStarted: (startedPosition: Offset) -> Unit,
        onDragStopped: () -> Unit,
    ): Modifier
}
