/*
 * Measures one child inside a square whose side is the smaller maximum dimension, reports a square
 * layout sized to the child's larger side, and hands placement to ScaledPlacementBlock.
 */
package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.min

class SquareSizeLayout(
    private val scaleFactor: Float
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // 取最大宽高中的较小值作为正方形边长
        val squareSize = min(constraints.maxWidth, constraints.maxHeight)
        // Minimums are clamped to the square side: maxima of 200 by 120 with minWidth 150 give the
        // child a width range of exactly 120.
        val child = measurable.measure(
            constraints.copy(
                minWidth = min(constraints.minWidth, squareSize),
                maxWidth = squareSize,
                minHeight = min(constraints.minHeight, squareSize),
                maxHeight = squareSize
            )
        )

        // A 120 by 80 child yields a 120 square, so only the vertical offset, 40 times
        // scaleFactor, is non-zero.
        val layoutSize = max(child.width, child.height)

        return measureScope.layout(
            layoutSize,
            layoutSize,
            placementBlock = ScaledPlacementBlock(layoutSize, child, scaleFactor)
        )
    }
}
