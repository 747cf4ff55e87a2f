/*
 * Holds one optional String and renders it through one of sixteen target calls selected by kind.
 * Each call receives the composer and flags with bit 1 set. Kinds 0 to 14 assert the string
 * non-null, so a null argument there throws when the composable runs. Kind 15 and every other
 * value pass the string through as is, possibly null.
 */
package app.compose

import U.*

import app.commute.ui.CommuterFareComposables
import app.compose.resources.UiComponents
import app.compose.theme.AirportField
import app.compose.theme.ConditionScreen
import app.lasttrain.ui2.LastTrainTexts
import app.pricedetail.AgeStateHelper
import app.state.TimeLabels
import app.text.SearchUiHelpers
import app.transit.result.TransitResultComposables
import app.ui2.ComposeSections
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

/** Adapts a `(String, Composer, Int) -> Unit` composable (a single String param). */
class StringArgComposable(@JvmField val argument: String?, @JvmField val flags: Int, @JvmField val kind: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * For example, stored flags of 6 become 6 or 1 = 7 before being handed to changedFlagsOf.
     * Flags of 7 stay 7.
     */
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        0 -> TimetableComposables.StationNameCell(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        1 -> com.bumptech.glide.d_2.p(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        2 -> SearchUiHelpers.BoldText(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        3 -> SearchUiHelpers.BodyText(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        4 -> ComposeSections.TitleText(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        5 -> TimeLabels.hourLabel(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        6 -> LastTrainTexts.CurrentTimeText(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        7 -> com.bumptech.glide.d_2.j(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        8 -> SearchUiHelpers.RedDotText(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        9 -> UiComponents.MapMarker(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        10 -> AirportField.AirportTitleRow(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        11 -> ConditionScreen.ConditionTitleRow(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        12 -> TransitResultComposables.AdviceBanner(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        13 -> AgeStateHelper.AgeStateContent(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        14 -> CommuterFareComposables.CommuterHeader(argument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        // Kind 15 and the else branch make the same call, so 15, larger values and negative values
        // all render AirportSectionLabel identically.
        15 -> AirportField.AirportSectionLabel(argument, composer, ComposeUtils.changedFlagsOf(flags or 1))
        else -> AirportField.AirportSectionLabel(argument, composer, ComposeUtils.changedFlagsOf(flags or 1))
    }
}
