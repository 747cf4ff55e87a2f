// Alias, not first-commit code: lazylist.LazyListState is Compose's LazyListState under a shortened package name.
package lazylist

typealias LazyListState = androidx.compose.foundation.lazy.LazyListState
