// Alias, not first-commit code: animation.SlideScope is the scope of a destination added with slide transitions
// (Compose animation's AnimatedContentScope, as animation.AnimatedScope).
package animation

typealias SlideScope = androidx.compose.animation.AnimatedContentScope
