/*
 * Holds an item list and a scroll state and, when invoked, hands both to one of four list
 * composables picked by kind. The flags go along with their lowest bit forced on. Any kind other
 * than 0, 1 or 2 falls through to StationListColumn.
 */
package app.compose

import U.*

import app.screens.TimetableScreen
import foundation.ScrollState
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import snapshot.ItemList

/** Adapts a `(ItemList, ScrollState, Composer, Int) -> Unit` composable (the timetable/station lists). */
class ScrollListComposable(@JvmField val timetableData: ItemList?, @JvmField val scrollState: ScrollState, @JvmField val flags: Int, @JvmField val kind: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        0 -> TimetableComposables.TrainList(timetableData!!, scrollState, composer, ComposeUtils.changedFlagsOf(flags or 1))
        // Only kind 1 tolerates a null list. Every other kind asserts it non-null and throws when
        // it is missing.
        1 -> TimetableComposables.StationColumn(timetableData, scrollState, composer, ComposeUtils.changedFlagsOf(flags or 1))
        2 -> StationListComposables.StationList(timetableData!!, scrollState, composer, ComposeUtils.changedFlagsOf(flags or 1))
        else -> TimetableScreen.StationListColumn(timetableData!!, scrollState, composer, ComposeUtils.changedFlagsOf(flags or 1))
    }
}
