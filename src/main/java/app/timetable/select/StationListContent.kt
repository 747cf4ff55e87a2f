/*
 * Renders one of three list composables for a fixed kind, passing each the same enabled flag, list
 * and click handler: kind 0 picks TimetableSearchResult, 1 CommuterList, and any other value
 * CommuterFareList.
 */
package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import app.commute.ui.CommuterFareList
import app.compose.resources.TimetableSearchResult
import app.compose.theme.CommuterList

class StationListContent(
    private val enabled: Boolean,
    private val list: List<Any>,
    private val onClick: (Any) -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            0 -> TimetableSearchResult(enabled, list, onClick)
            1 -> CommuterList(enabled, list, onClick)
            else -> CommuterFareList(enabled, list, onClick)
        }
    }
}
