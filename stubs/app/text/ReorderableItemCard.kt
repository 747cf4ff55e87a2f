// Forwarding function, not first-commit code: app.text.ReorderableItemCard as the first commit's source-form item
// classes call it (app.selectstation.StationListItemContent2: index, isDragging, isLast, bgColor, canReorder, content)
// is the reorderable row's card, ComposeUtils.ReorderableItemCard (through app.compose.reorder.ReorderableItems).
package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.reorder.ReorderableItems

@Composable
fun ReorderableItemCard(index: Int, isDragging: Boolean, isLast: Boolean, bgColor: Color, canReorder: Boolean, content: @Composable () -> Unit) =
    ReorderableItems.reorderableItemCard(index, isDragging, isLast, bgColor, canReorder, content)
