// Extension, not first-commit code: a member of Compose's LazyListState under its minified name.
package E

/** LazyListState.a(index, offset): scrollToItem(index, offset) under its minified name (import E.a). */
suspend fun androidx.compose.foundation.lazy.LazyListState.a(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)
