// Alias, not first-commit code: d on animation-core's Animatable of a Float (a rotation that lowered code
// animates) is the animated value as a State (import x.d).
package x

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State

val Animatable<Float, AnimationVector1D>.d: State<Float>
    get() = asState()
