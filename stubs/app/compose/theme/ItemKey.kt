// Stand-in, not first-commit code: app.compose.theme.ItemKey is the reorderable-list library's packed item offset
// (an IntOffset's packed Long; see app/ui/transit/ReorderDragState.kt), which the drag stop resets from the dragged item.
package app.compose.theme

@JvmInline
value class ItemKey(val value: Long)
