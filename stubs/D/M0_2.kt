// Glue, not first-commit code: D.M0_2(spec, kind) is a Crossfade's transitionSpec as lowered code builds it (kind 5:
// the traffic tab's fade, app/traffic/compose/TrafficComposable kind 2): whatever the transition's segment, the
// animation spec that it holds.
package D

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composer

class M0_2(private val spec: FiniteAnimationSpec<Float>, private val kind: Int) : (Any?, Composer, Int) -> Any? {
    override fun invoke(segment: Any?, composer: Composer, changed: Int): Any? = spec
}
