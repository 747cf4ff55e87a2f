/*
 * Composable lambda that forwards its stored time, index range and three click handlers to
 * DateSwitcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.route.compose

import androidx.compose.runtime.Composer
import runtime.ComposerFlags

class PrevNextContent(
    private val timeMillis: Long, private val fromIndex: Int, private val toIndex: Int,
    private val clickPrev: () -> Unit, private val clickNext: () -> Unit,
    private val clickTime: () -> Unit, private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed value is not used. The flags captured at construction, with the
        // lowest bit set, go through ComposerFlags.updateChangedFlags instead.
        DateSwitcher(
            this.timeMillis, this.fromIndex, this.toIndex, this.clickPrev, this.clickNext, this.clickTime,
            composer, ComposerFlags.updateChangedFlags(this.flags or 1)
        )
    }
}
