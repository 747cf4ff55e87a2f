// Glue, not first-commit code: scrolling.ScrollState is foundation's ScrollState.
package scrolling

typealias ScrollState = androidx.compose.foundation.ScrollState
