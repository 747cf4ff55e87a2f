/*
 * Pairs a label with an optional click callback. On invoke it forwards both to one of nine
 * composables chosen by kind, together with flags whose lowest bit is set.
 */
package app.compose

import U.*

import app.commute.ui.CommuterFareComposables
import app.compose.theme.AirportField
import app.compose.theme.ConditionScreen
import app.membership.SupportRegistrationComponents
import app.text.ReloadButtons
import app.ui3.AppUiUtils
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

/** Adapts a `(String, () -> Unit, Composer, Int) -> Unit` composable. */
class StringCallbackComposable(@JvmField val text: String?, @JvmField val onClick: (() -> Unit)?, @JvmField val flags: Int, @JvmField val kind: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        // Kinds 0, 7 and 8 allow a null text, and kinds 2 and 3 allow a null callback. Every other
        // kind asserts both values non-null and throws if either is missing.
        0 -> TimetableComposables.RouteInfoRow(text, onClick!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        1 -> AppUiUtils.OpenInLinkButton(text!!, onClick!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        2 -> ReloadButtons.ReloadButton(text!!, onClick, composer, ComposeUtils.changedFlagsOf(flags or 1))
        3 -> com.bumptech.glide.c_2.c(text!!, onClick, composer, ComposeUtils.changedFlagsOf(flags or 1))
        4 -> ConditionScreen.ConditionButton(text!!, onClick!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        5 -> AirportField.AirportCancelRow(text!!, onClick!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        6 -> SupportRegistrationComponents.LinkRow(text!!, onClick!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        // Kinds 7 and 8 make the same AdviceRow call with the same arguments, so they render
        // identically.
        7 -> CommuterFareComposables.AdviceRow(text, onClick!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        8 -> CommuterFareComposables.AdviceRow(text, onClick!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        else -> AirportField.AirportTextButton(text!!, onClick!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
    }
}
