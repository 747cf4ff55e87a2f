// Forwarding object, not first-commit code: w.A_2 holds animation's enter and exit transitions as lowered code
// calls them with their default mask: b(animationSpec, default) = fadeIn(animationSpec), c(animationSpec, default) =
// fadeOut(animationSpec) (bit 0 = the spec's default, bit 1 = the alpha's default, 0).
package w

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import lowered.isDefault

object A_2 {
    @JvmStatic
    fun b(animationSpec: FiniteAnimationSpec<Float>?, default: Int): EnterTransition =
        if (default.isDefault(0) || animationSpec == null) fadeIn() else fadeIn(animationSpec)

    @JvmStatic
    fun c(animationSpec: FiniteAnimationSpec<Float>?, default: Int): ExitTransition =
        if (default.isDefault(0) || animationSpec == null) fadeOut() else fadeOut(animationSpec)
}
