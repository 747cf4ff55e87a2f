/*
 * Draws one row of a lazy list, choosing the row kind from mode and casting the row at index in
 * items to that mode's model type. Neighbour checks and end-of-list checks read cells, not items.
 * The callback is cast to the type each mode expects: a function of Int, a function of the cell,
 * or an AirplaneActions object. Click handlers are wrapped in action objects inside remember,
 * keyed on the callback and the row's position or cell, so recomposition reuses them until those
 * keys change.
 */
package app.compose.ui

import U.*

import airplane.timetable.ui.AirplaneActions
import airplane.timetable.ui.FlightItemCard
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.commute.ui.MoveItemAction
import app.compose.resources.UiComponents
import app.mydata2.MyDataRemoveAction
import app.report.station.renderStationCell
import app.report.station.renderStationIndex
import app.search.ClickActionLambda
import com.bumptech.glide.AppUtils
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.TimetableFilterDTO
import com.altezo.android.model.report.EKReportDirectionCell
import com.altezo.android.model.report.EKReportStationCell

/**
 * LazyColumnの1行を描画するクラス
 *
 * mode 0: TimetableFilterDTO, 1: EKReportDirectionCell, 2: EKReportStationCell, その他: AirplaneDataDTO
 */
class LazyCellItemRenderer(
    @JvmField val items: List<*>,
    @JvmField val cells: List<*>,
    @JvmField val callback: Any?,
    @JvmField val mode: Int
) {
    /**
     * Takes arguments in a different order and fixes mode to 0, so the callback given here is
     * later cast to a function of Int.
     */
    constructor(items: List<*>, callback: Function1<*, *>, cells: List<*>) : this(items, cells, callback, 0)

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (mode) {
            0 -> {
                items[index].let { item ->
                    val timetableInput = item as TimetableFilterDTO
                    // Rows with a header title draw only a title. The others draw a filter item
                    // whose action carries the row index.
                    if (timetableInput.headerTitle != null) {
                        UiComponents.TitleText(text = timetableInput.headerTitle)
                    } else {
                        val action = callback as (Int) -> Unit
                        UiComponents.FilterItem(
                            data = timetableInput,
                            action = remember(action, index) { MyDataRemoveAction(action, index, 2) }
                        )
                    }

                    // Adds 32dp of space after the final row, measured against the size of cells.
                    if (index == cells.size - 1) {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }

            1 -> {
                val cell = items[index] as EKReportDirectionCell
                when (cell.cellType) {
                    0 -> {
                        AppUtils.DirectionLineTitle(
                            directionCell = cell
                        )
                    }
                    else -> {
                        // Groups are runs of non-title cells between title cells. For cell types
                        // [0,1,1,0,1], index 1 is first because index 0 is a title, and index 2 is
                        // last because index 3 is a title.
                        val isFirst =
                            index > 0 && (cells[index - 1] as EKReportDirectionCell).cellType == 0
                        // For the final index, the check on the last index short-circuits, so
                        // index + 1 is never read past the end.
                        val isLast =
                            index == cells.lastIndex || (cells[index + 1] as EKReportDirectionCell).cellType == 0
                        val action = callback as (EKReportDirectionCell) -> Unit
                        AppUtils.DirectionItem(
                            directionCell = cell,
                            isFirst = isFirst,
                            isLast = isLast,
                            action = remember(action, cell) { ClickActionLambda(0, action, cell) }
                        )
                        // Spacing after the final row only appears when that row is a non-title
                        // cell. A title in the last position gets no spacer.
                        if (index == cells.size - 1) Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }

            2 -> {
                val cell = items[index] as EKReportStationCell
                when (cell.cellType) {
                    0 -> {
                        // Each index row gets a 12dp gap above it.
                        Spacer(modifier = Modifier.height(12.dp))
                        cell.renderStationIndex()
                    }

                    else -> {
                        val isFirst =
                            index == 0 || (cells[index - 1] as EKReportStationCell).cellType == 0
                        // End of list is detected by comparing this cell with the last element of
                        // cells.
                        val isLast =
                            cell == cells.last() || (cells[index + 1] as EKReportStationCell).cellType == 0
                        // Leaves a 12dp gap above the first cell of each group.
                        if (isFirst) Spacer(modifier = Modifier.height(12.dp))
                        val action = callback as (EKReportStationCell) -> Unit
                        (cells[index] as EKReportStationCell).renderStationCell(
                            isFirst,
                            isLast,
                            remember(action, cells, index) { MoveItemAction(cells, index, action) }
                        )
                    }
                }
            }

            else -> {
                // Flight cards get 12dp horizontal padding. They are marked first and last by
                // absolute position only, and the callback is passed through unchanged.
                FlightItemCard(
                    modifier = Modifier.padding(12.dp, 0.dp),
                    airplaneData = items[index] as AirplaneDataDTO,
                    isFirst = index == 0,
                    isLast = index == cells.size - 1,
                    action = callback as AirplaneActions
                )
            }
        }
    }
}
