// Forwarding object, not first-commit code: x.f_2 holds animation-core's spec factories as lowered code calls them
// with their default mask: k(dampingRatio, stiffness, visibilityThreshold, default) = spring(...),
// l(durationMillis, delayMillis, easing, default) = tween(...).
package x

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import lowered.isDefault

object f_2 {
    @JvmStatic
    fun <T> k(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, default: Int): SpringSpec<T> = spring(
        dampingRatio = if (default.isDefault(0)) Spring.DampingRatioNoBouncy else dampingRatio,
        stiffness = if (default.isDefault(1)) Spring.StiffnessMedium else stiffness,
        visibilityThreshold = if (default.isDefault(2)) null else visibilityThreshold,
    )

    @JvmStatic
    fun <T> l(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<T> = tween(
        durationMillis = if (default.isDefault(0)) 300 else durationMillis,
        delayMillis = if (default.isDefault(1)) 0 else delayMillis,
        easing = if (default.isDefault(2) || easing == null) FastOutSlowInEasing else easing,
    )
}
