/*
 * Recomposition callback that reruns IconComposables.icon with the stored icon, modifier, tint and
 * flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.routes.ui

import composition.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as ModifierChain
import painting.PainterRef

/**
 * Restart lambda of the icon composable; replays the captured arguments.
 */
class ImageContentLambda(
    val icon: PainterRef,
    val modifier: ModifierChain,
    val tint: Long,
    val flags: Int,
    val flags2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags are used with their lowest bit
        // set, and flags2 is passed as is.
        val c0 = ComposeUtils.updateChangedFlags(flags or 1)
        IconComposables.icon(icon, modifier, tint, composer, c0, flags2)
    }
}
