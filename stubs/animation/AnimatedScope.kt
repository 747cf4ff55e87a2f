// Alias, not first-commit code: animation.AnimatedScope is the scope a navigation destination's content runs in
// (Compose animation's AnimatedContentScope, as w.e_2).
package animation

typealias AnimatedScope = androidx.compose.animation.AnimatedContentScope
