// Alias, not first-commit code: x.K_2 is animation-core's Animatable of a Float (a rotation that lowered code
// animates); its d is the animated value as a State (import x.d).
package x

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State

typealias K_2 = Animatable<Float, AnimationVector1D>

val Animatable<Float, AnimationVector1D>.d: State<Float>
    get() = asState()
