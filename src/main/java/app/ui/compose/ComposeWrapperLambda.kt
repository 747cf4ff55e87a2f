/*
 * Holds a modifier, a Boolean and changed flags, and on each Composer call forwards them to one of
 * four composables picked by kind, discarding the Int argument. The Boolean goes to whatever
 * parameter name the target uses. In every branch the flags are or'ed with 1 and passed through
 * ComposeUtils.updateChangedFlags, so only kind decides which target runs.
 */
package app.ui.compose

import U.*

import app.pricedetail.AgeStateHelper
import app.compose.theme.showExpandToggle
import app.compose.theme.showNoNearbyStationBox
import app.ui2.ToggleItem
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import ui.Modifier

/**
 * Composable lambda that forwards `(Modifier, Boolean, Composer, changed)` to the composable selected by `kind`:
 * 0 -> ToggleItem; 1 -> NoNearbyStationBox; 2 -> ExpandToggle; else -> AgeStateHelper.showAgeState.
 */
class ComposeWrapperLambda(
    val flags: Int,
    val kind: Int,
    val modifier: Modifier,
    val enabled: Boolean,
) : Function2<Composer, Int, Unit> {

    /**
     * Any kind other than 0, 1 or 2, including negative values, reaches the else branch.
     */
    override fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            0 -> ToggleItem(
                modifier = modifier,
                enabled = enabled,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )

            // Here the captured enabled value feeds the expanded parameter, so the same Boolean
            // controls expansion for this target.
            1 -> showNoNearbyStationBox(
                modifier = modifier,
                expanded = enabled,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )

            2 -> showExpandToggle(
                modifier = modifier,
                enabled = enabled,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )

            else -> AgeStateHelper.showAgeState(
                modifier = modifier,
                enabled = enabled,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
        }
    }
}
