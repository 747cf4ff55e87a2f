// Bridge, not first-commit code: androidx.compose.animation.a_2.b(visible, modifier, enter, exit, label, content,
// composer, changed, default) stands for AnimatedVisibility(visible, modifier, enter, exit, label, content) as lowered
// code calls it; c is the same in a column.
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.call

object a_2 {
    @JvmStatic
    fun b(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        AnimatedVisibility(
            visible, modifier ?: Modifier, enter ?: (fadeIn() + expandVertically()), exit ?: (fadeOut() + shrinkVertically()),
            label ?: "AnimatedVisibility", content.unchecked<@Composable AnimatedVisibilityScope.() -> Unit>(),
        )
    }

    /** c: the same call in a column (ColumnScope.AnimatedVisibility: it grows and shrinks vertically by default). */
    @JvmStatic
    fun c(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = b(visible, modifier, enter, exit, label, content, composer, changed, default)

    // A plain checkcast: Kotlin's `as` to a function type checks the arity, and a ComposableLambda answers 2 first.
    private fun <T> Any.unchecked() = this as T
}
