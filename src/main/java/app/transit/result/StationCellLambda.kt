/*
 * Draws one station cell of a route when invoked in a composition, passing the cell, index, two
 * flags, label and three click handlers, two of them nullable, to StationCell.
 */
package app.transit.result

import androidx.compose.runtime.Composable
import com.altezo.android.model.route.EKNorikaeRouteCellStation

class StationCellLambda(
    private val cell: EKNorikaeRouteCellStation,
    private val index: Int,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val label: String?,
    private val onSelect: ((Any?) -> Unit)?,
    private val clickStation: () -> Unit,
    private val onLongClick: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        StationCell(cell, index, flagOne, flagTwo, label, onSelect, clickStation, onLongClick)
    }
}
