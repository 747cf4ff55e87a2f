package app.ui.compose

import U.*

import app.compose.theme.AirportField
import app.compose.theme.showCouldNotBeObtainedDetail
import app.compose.theme.showEmptyBookmarkMessage
import app.compose.theme.showEmptyTimetableMessage
import app.ui2.showFlightIcon
import app.ui2.showSectionDividers
import runtime.ComposeUtils
import runtime.Composer
import ui.Modifier

/**
 * Composable lambda that forwards `(Modifier, Composer, changed)` to the composable selected by `kind`.
 */
class ComposeRetryLambda(
    val modifier: Modifier,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The composer's own changed argument is ignored; only the captured flags are passed on.
     */
    override fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            // Each branch ORs bit 0 into the changed flags before updating them, so the callee
            // always sees the call as forced.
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
            2 -> showCouldNotBeObtainedDetail(
                modifier = modifier,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
            3 -> showEmptyBookmarkMessage(
                modifier = modifier,
                composer = composer,
                changed = ComposeUtils.updateChangedFlags(flags or 1),
            )
            // Kinds above 4 fall through to AirportField rather than failing.
            4 -> showEmptyTimetableMessage(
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
