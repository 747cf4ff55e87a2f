/*
 * Turns a stored modifier and changed-flags value into a (Composer, Int) lambda that calls one of
 * six composables chosen by kind. Every branch ors bit 1 into the captured flags and runs them
 * through ComposeUtils.updateChangedFlags, so each target gets flags computed the same way. Kind
 * values 0 to 4 map to fixed targets, and any other value falls through to AirportField.
 */
package app.ui.compose

import U.*

import app.compose.theme.AirportField
import app.compose.theme.TransitComposables
import app.ui2.showFlightIcon
import app.ui2.showSectionDividers
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composable lambda that forwards `(Modifier, Composer, changed)` to the composable selected by `kind`.
 */
class ComposeRetryLambda(
    val modifier: Modifier,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The Int argument is never read, so the changed bits come only from the captured flags.
     */
    override fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            // For example, captured flags 0b100 become 0b101 before updateChangedFlags sees them.
            0 -> showSectionDividers(
                modifier = modifier,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
            1 -> showFlightIcon(
                modifier = modifier,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
            2 -> TransitComposables.showCouldNotBeObtainedBox(
                modifier = modifier,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
            3 -> TransitComposables.showNoBookmarkData(
                modifier = modifier,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
            4 -> TransitComposables.showTimetableSearchEmpty(
                modifier = modifier,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
            else -> AirportField(
                modifier = modifier,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
        }
    }
}
