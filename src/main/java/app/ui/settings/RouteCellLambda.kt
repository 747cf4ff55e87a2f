/*
 * Recomposition entry points for two rows. Each object keeps the arguments of one call and, when
 * invoked with a Composer, calls the row again with them. The suppression allows the call to
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.settings

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.theme.RouteSummaryRow
import app.ui.busfacility.FacilityStatusItem

internal class RouteCellLambda(
    private val modifier: Modifier,
    private val routeDeparture: String,
    private val routeArrived: String,
    private val isEnabled: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored. "changed or 1" sets the lowest flag bit before updateChangedFlags, so 6
     * becomes 7.
     */
    override fun invoke(p1: Composer, p2: Int) {
        RouteSummaryRow(updateChangedFlags(changed or 1), p1, modifier, routeDeparture, routeArrived, isEnabled)
    }
}

internal class RouteCellLambda2(
    private val title: String,
    private val label: String,
    private val value: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Same pattern as RouteCellLambda, applied to FacilityStatusItem.
        FacilityStatusItem(updateChangedFlags(changed or 1), p1, modifier, title, label, value)
    }
}
