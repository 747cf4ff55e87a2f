// Alias, not first-commit code: w.e_2 is the scope a navigation destination's content runs in (the receiver of the
// lowered composable(route) { entry -> } lambdas).
package w

typealias e_2 = androidx.compose.animation.AnimatedContentScope

/** The same scope under its name in the navigation files' imports (w.AnimatedContentScope). */
typealias AnimatedContentScope = androidx.compose.animation.AnimatedContentScope
