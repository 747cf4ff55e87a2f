/*
 * Measures subcomposed children into rows that wrap at the maximum width. When there are more rows
 * than maxLines, it cuts the second row short and appends a TitleText slot that fills the leftover
 * width and is labelled with the layoutId of the first hidden child. The instance serves as a
 * subcompose measure policy that sizes the layout from the first maxLines rows and leaves
 * placement to OptionClickHandler.
 */
package app.compose.color

import U.*

import app.brirarel.OptionClickHandler
import app.route.compose.TitleText

class WrappedRowLayout(
    private val content: @androidx.compose.runtime.Composable () -> Unit,
    private val maxLines: Int,
) : (androidx.compose.ui.layout.SubcomposeMeasureScope, androidx.compose.ui.unit.Constraints) -> androidx.compose.ui.layout.MeasureResult {

    override fun invoke(
        measureScope: androidx.compose.ui.layout.SubcomposeMeasureScope,
        constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        val placeables = measureScope.subcompose("content", content)
        var rowWidth = 0
        var rowHeight = 0
        var currentRow = arrayListOf<androidx.compose.ui.layout.Placeable>()
        val rows = arrayListOf<List<androidx.compose.ui.layout.Placeable>>()
        placeables.forEach { measurable ->
            val placeable = measurable.measure(constraints)
            // A child starts a new row only when it would go past maxWidth, so with maxWidth 100
            // and widths 40, 40, 30 the rows are [40, 40] and [30].
            if (rowWidth + placeable.width > constraints.maxWidth) {
                rows.add(currentRow)

                currentRow = arrayListOf()

                rowWidth = 0
                rowHeight = 0
            }
            currentRow.add(placeable)
            rowWidth += placeable.width
            rowHeight = maxOf(rowHeight, placeable.height)
        }
        if (currentRow.isNotEmpty()) {
            rows.add(currentRow)
        }
        var ellipsizeEndPosition = ""
        if (rows.size > maxLines) {
            val line2 = rows[1]
            var line2CurrentWidth = 0
            val line2Placeables = mutableListOf<androidx.compose.ui.layout.Placeable>()
            for (item in line2) {
                // The >= check makes the kept part end strictly before maxWidth, which keeps the
                // ellipsis width positive. For example, second-row widths 30, 50, 30 at maxWidth
                // 100 keep 30 and 50 and leave 20 px.
                if (line2CurrentWidth + item.width >= constraints.maxWidth) {
                    // This cast needs every child to carry a layoutId.
                    val line2PlaceData = item.parentData as androidx.compose.ui.layout.LayoutIdParentData
                    ellipsizeEndPosition = line2PlaceData.layoutId.toString()
                    break
                }
                line2Placeables.add(item)
                line2CurrentWidth += item.width
            }
            // When the whole second row fits, the label comes from the first child of the third
            // row.
            if (ellipsizeEndPosition.isEmpty()) {
                val line3First = rows[2].first()
                val line3FirstPlaceData = line3First.parentData as androidx.compose.ui.layout.LayoutIdParentData
                ellipsizeEndPosition = line3FirstPlaceData.layoutId.toString()
            }

            // Remaining width of the second row, in dp, is left for the ellipsis
            val ellipsisWidth = with(measureScope) { (constraints.maxWidth - line2CurrentWidth).toDp() }
            val ellipsisTextField = measureScope.subcompose("ellipsis") {
                TitleText(
                    kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = ellipsizeEndPosition },
                    ellipsisWidth.value,
                ).invoke(androidx.compose.runtime.currentComposer, 0)
            }.first().measure(constraints)
            line2Placeables.add(ellipsisTextField)
            rows[1] = line2Placeables
        }
        var resultHeight = 0
        // Only the first maxLines rows count toward the height, each adding its tallest child, so
        // rows with heights [20, 30] and [25] give 55.
        rows.take(maxLines).forEach { line ->
            var line2CurrentHeight = line.first().height
            line.drop(1).forEach { line2CurrentHeight = maxOf(line2CurrentHeight, it.height) }
            resultHeight += line2CurrentHeight
        }

        // The width is maxWidth whatever the widest row measures.
        return measureScope.layout(
            constraints.maxWidth,
            resultHeight,
            placementBlock = { OptionClickHandler(rows, maxLines, 1).invoke(this) },
        )
    }
}
