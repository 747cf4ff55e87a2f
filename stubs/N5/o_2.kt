// Alias, not first-commit code: N5.o_2 is foundation's LazyListState under its shortened name.
package N5

typealias o_2 = androidx.compose.foundation.lazy.LazyListState
