// Aliases, not first-commit code: animation.AnimatableValue is Compose's float Animatable and animation.TweenSpecs
// the animation spec handed to its animateTo (app.routes.ui.AnimateToggleCoroutine).
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

typealias AnimatableValue = Animatable<Float, AnimationVector1D>
typealias TweenSpecs = AnimationSpec<Float>
