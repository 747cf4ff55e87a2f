package app.route.compose

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/**
 * Lays children out in one row when their widths fit within the constraint, otherwise in one
 * column. The reported width is always the full maxWidth.
 */
object PlaceablesMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(childPaddings: List<Measurable>, type: Constraints): MeasureResult {
        // Each child is measured with the parent's constraints unchanged.
        val placeables = ArrayList(childPaddings.map { it.measure(type) })
        var totalWidth = 0
        var totalHeight = 0
        placeables.forEach { placeable ->
            totalWidth += placeable.width
        }
        val maxWidth = type.maxWidth
        // A single row is as tall as its tallest child; a stacked column sums the heights
        if (totalWidth <= maxWidth) {
            val iterator = placeables.iterator()
            // With no children 0 total width always fits, so the row branch runs on an empty list
            // and the row is zero high.
            var maxHeight = if (iterator.hasNext()) iterator.next().height else 0
            while (iterator.hasNext()) {
                val heightValue = iterator.next().height
                if (maxHeight < heightValue) {
                    maxHeight = heightValue
                }
            }
            totalHeight = maxHeight
        } else {
            // Column case: heights 20, 30 and 40 give a layout height of 90.
            var offset = 0
            placeables.forEach { placeable ->
                offset += placeable.height
            }
            totalHeight = offset
        }
        // The argument order matters: summed width then available width, matching the layout
        // block's parameters.
        return layout(maxWidth, totalHeight, placementBlock = PlaceablesLayoutBlock(placeables, totalWidth, maxWidth))
    }
}
