// Alias, not first-commit code: E.LazyListState is Compose's LazyListState under the lazy-list package's shortened name.
package E

typealias LazyListState = androidx.compose.foundation.lazy.LazyListState

/** LazyListState.a(index, offset): scrollToItem(index, offset) under its minified name (import E.a). */
suspend fun androidx.compose.foundation.lazy.LazyListState.a(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)
