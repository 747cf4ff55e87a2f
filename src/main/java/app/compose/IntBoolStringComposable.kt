/*
 * Wraps an Int, a String and a Boolean so that a composable can later be called as a (Composer,
 * Int) function, with kind choosing which of three composables receives them.
 */
package app.compose

import U.*

import app.facility.FacilityLabels
import app.transit.result.TransitResultComposables
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

/** Adapts an `(Int, Composer, String, Boolean) -> Unit` composable. */
class IntBoolStringComposable(@JvmField val flags: Int, @JvmField val kind: Int, @JvmField val argument: String, @JvmField val flag: Boolean) :
    Function2<Composer, Int, Unit> {
    /**
     * Kind defaults to 0, so instances built this way always render StationCell.
     */
    constructor(flags: Int, argument: String, flag: Boolean) : this(flags, 0, argument, flag)
    /**
     * Each branch passes flags with the lowest bit forced on, for example 4 becomes 5. Any kind
     * other than 0 or 1 falls through to showHotelAroundLabel.
     */
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        0 -> TimetableComposables.StationCell(ComposeUtils.changedFlagsOf(flags or 1), composer, argument, flag)
        1 -> TransitResultComposables.DepartureArrivalLabel(ComposeUtils.changedFlagsOf(flags or 1), composer, argument, flag)
        else -> FacilityLabels.showHotelAroundLabel(ComposeUtils.changedFlagsOf(flags or 1), composer, argument, flag)
    }
}
