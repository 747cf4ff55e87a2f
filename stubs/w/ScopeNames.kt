// Alias, not first-commit code: w.o_2 is animation's AnimatedVisibilityScope (the receiver of AnimatedVisibility's
// content), as lowered code casts it.
package w

typealias o_2 = androidx.compose.animation.AnimatedVisibilityScope
