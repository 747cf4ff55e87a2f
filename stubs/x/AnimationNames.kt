// Bridge, not first-commit code: animation-core's animateDpAsState as lowered code calls it: i_2.a(target, spec, label,
// composer, changed, default) is animateDpAsState(target, spec, label) (default bit 2: no label).
package x

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import lowered.callValue

object i_2 {
    @JvmStatic
    fun a(target: Dp, spec: AnimationSpec<Dp>, label: String?, composer: Composer, changed: Int, default: Int): State<Dp> =
        composer.callValue(0) { animateDpAsState(target, spec, label ?: "DpAnimation") }
}
