/*
 * Carries two optional Strings and, when invoked, renders them with one of twelve composables
 * chosen by kind. Eight kinds are called directly with the composer and flags that have bit 1 set.
 * Kinds 0, 1, 3 and 9 instead go through composer.call(0) with a lambda and do not use the stored
 * flags at all. Any kind above 10, or below 0, falls through to RouteStationRow.
 */
package app.compose

import U.*

import app.commute.ui.FareRow
import app.compose.theme.AirportField
import app.compose.theme.CommuteItemRenderer
import app.compose.theme.HistoryScreen
import app.compose.theme.TransitComposables
import app.lasttrain.alarm.TransitComposables as AlarmComposables
import app.brirarel.TransitComposables as MessageDialogs
import app.pricedetail.AgeStateHelper
import app.screens.KindHeader
import lowered.call
import app.transit.result.RouteScreensKt as TransitResultComposables
import app.ui3.AppUiUtils
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

/** Adapts a `(String, String, Composer, Int) -> Unit` composable (two String params). */
class TwoStringComposable(
    @JvmField val firstArgument: String?,
    @JvmField val secondArgument: String?,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Most kinds assert both strings non-null and throw when either is missing. Kind 3 replaces a
     * null with an empty string, and kind 4 passes nulls straight to showMessageDialog.
     */
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        0 -> composer.call(0) { LineBoundForRow(firstArgument!!, secondArgument!!) }
        1 -> composer.call(0) { KindHeader(firstArgument!!, secondArgument!!) }
        2 -> AppUiUtils.FromToRichText(firstArgument!!, secondArgument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        // orEmpty maps null to an empty string, so this branch never fails on missing text.
        3 -> composer.call(0) { AlarmComposables.showRouteCard(firstArgument.orEmpty(), secondArgument.orEmpty()) }
        4 -> MessageDialogs.showMessageDialog(firstArgument, secondArgument, composer, ComposeUtils.changedFlagsOf(flags or 1))
        5 -> TransitResultComposables.ExpandableLineInfo(firstArgument!!, secondArgument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        6 -> CommuteItemRenderer.showTwoMessages(firstArgument!!, secondArgument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        7 -> AgeStateHelper.AgeStateStationRow(firstArgument!!, secondArgument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        8 -> HistoryScreen.HistoryEntry(firstArgument!!, secondArgument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        9 -> composer.call(0) { FareRow(firstArgument!!, secondArgument!!) }
        10 -> AirportField.AirportPriceRow(firstArgument!!, secondArgument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
        else -> TransitComposables.RouteStationRow(firstArgument!!, secondArgument!!, composer, ComposeUtils.changedFlagsOf(flags or 1))
    }
}
