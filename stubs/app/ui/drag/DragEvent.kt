// Alias, not first-commit code: app.ui.drag.DragEvent is Compose's Offset (a value class over a Long, which the
// lowered code builds from its packed value: DragEvent(0L) is Offset.Zero), the drag delta of a reorderable list.
package app.ui.drag

typealias DragEvent = androidx.compose.ui.geometry.Offset
