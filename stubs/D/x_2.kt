// Glue, not first-commit code: D.x_2 is the scope a reorderable list's item content gets (ComposeUtils'
// ReorderableItemContent hands it layout.b_2.a, a BoxScope).
package D

typealias x_2 = androidx.compose.foundation.layout.BoxScope
