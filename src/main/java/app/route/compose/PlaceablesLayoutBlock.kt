/*
 * Places already measured children either in a row or in a column. In a row each child sits at y
 * 0, and its x is the sum of the widths before it. In a column each child sits at x 0, and its y
 * is the sum of the heights before it.
 */
package app.route.compose

import androidx.compose.ui.layout.Placeable

class PlaceablesLayoutBlock(
    private val holder: ArrayList<Placeable>,
    private val maxWidth: Int,
    private val maxHeight: Int
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * PlaceablesMeasurePolicy passes the summed child width as maxWidth and the constraint width
     * as maxHeight. For example, widths 40 and 30 under a limit of 100 give 70 ≤ 100, so the
     * children go at x 0 and x 40.
     */
    override fun invoke(deps: Placeable.PlacementScope) {
        // Side by side when the total width fits, otherwise stacked vertically
        if (maxWidth <= maxHeight) {
            var offset = 0
            holder.forEach { placeable ->
                with(deps) { placeable.place(offset, 0) }
                offset += placeable.width
            }
        } else {
            var offset = 0
            holder.forEach { placeable ->
                with(deps) { placeable.place(0, offset) }
                offset += placeable.height
            }
        }
    }
}
