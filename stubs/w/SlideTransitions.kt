// Forwarding classes, not first-commit code: lowered navigation transitions build an enter or exit
// transition from animation's parts under shortened names: M_2(slideOffset, spec) is a slide,
// O_2(fade, slide, changeSize, scale, hold, effects, default) the transition data, F_2(data) the enter
// transition and G_2(data) the exit transition they make (slideIn/slideOut with the slide's offset and
// spec); transition.a(other) joins two transitions (plus).
package w

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class M_2(val slideOffset: (IntSize) -> IntOffset, val animationSpec: FiniteAnimationSpec<IntOffset>)

class O_2(
    val fade: Any?,
    val slide: M_2?,
    val changeSize: Any?,
    val scale: Any?,
    val hold: Boolean,
    val effects: Map<*, *>?,
    default: Int,
)

/** The enter transition of [data]'s slide (none when it has no slide). */
fun F_2(data: O_2): EnterTransition =
    data.slide?.let { slideIn(it.animationSpec, it.slideOffset) } ?: EnterTransition.None

/** The exit transition of [data]'s slide (none when it has no slide). */
fun G_2(data: O_2): ExitTransition =
    data.slide?.let { slideOut(it.animationSpec, it.slideOffset) } ?: ExitTransition.None

fun EnterTransition.a(other: EnterTransition): EnterTransition = this + other

fun ExitTransition.a(other: ExitTransition): ExitTransition = this + other
