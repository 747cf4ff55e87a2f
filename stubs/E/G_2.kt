// Alias, not first-commit code: E.G_2 is foundation's LazyListState under its shortened name.
package E

typealias G_2 = androidx.compose.foundation.lazy.LazyListState
