package reorder

import androidx.compose.ui.graphics.GraphicsLayerScope

/** The layer of a reorderable row (ComposeUtils.ReorderableItemCard): a dragged row casts an 8 dp shadow. */
class DragLayerBlock(private val isDragging: Boolean, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.shadowElevation = if (isDragging) with(scope) { 8f * density } else 0f
    }
}
