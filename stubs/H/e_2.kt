// Alias, not first-commit code: H.e_2 is the shortened name of Compose's PagerState.
package H

typealias e_2 = androidx.compose.foundation.pager.PagerState
