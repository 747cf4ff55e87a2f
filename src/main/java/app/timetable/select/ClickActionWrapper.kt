/*
 * Lets Compose rerun one of five clickable composables with the same modifier and click callback,
 * picked by kind; the suppression silences visibility errors from the compiler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.theme.AirportField
import app.compose.theme.ViewModelProviderHelper
import app.transit.result.RouteScreensKt
import app.ui.UiHelpers

// Restart callback that re-invokes one of several clickable composables, selected by [kind].
class ClickActionWrapper(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The stored flags with the lowest bit set go through
     * updateChangedFlags, so 6 becomes 7 first. Kinds 0 to 3 pick their composable, and any other
     * value falls back to ClickableItem.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changedFlags or 1)
        when (kind) {
            0 -> UiHelpers.ActionButton(modifier, onClick, composer, updated)
            1 -> UiHelpers.ActionRow(modifier, onClick, composer, updated)
            2 -> RouteScreensKt.RouteButton(modifier, onClick, composer, updated)
            3 -> AirportField.SelectField(modifier, onClick, composer, updated)
            else -> ViewModelProviderHelper.ClickableItem(modifier, onClick, composer, updated)
        }
    }
}
