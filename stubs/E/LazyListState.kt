// Alias, not first-commit code: E.LazyListState is Compose's LazyListState under the lazy-list package's shortened name.
package E

typealias LazyListState = androidx.compose.foundation.lazy.LazyListState
