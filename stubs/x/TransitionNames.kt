// Aliases and a bridge, not first-commit code: animation-core's transition names as lowered code calls them (a
// Crossfade's content, app/traffic/compose/TrafficComposable kind 2): D0_2.b(transition, initial, target, spec,
// converter, composer, changed) = the transition's child animation from initial to target (what Transition.animateFloat builds).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createTransitionAnimation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import lowered.callValue

object D0_2 {
    @JvmStatic
    fun <S> b(
        transition: Transition<S>, initial: Float, target: Float, spec: FiniteAnimationSpec<Float>,
        converter: TwoWayConverter<Float, AnimationVector1D>, composer: Composer, changed: Int,
    ): State<Float> = composer.callValue(0) { transition.createTransitionAnimation(initial, target, spec, converter, "FloatAnimation") }
}
