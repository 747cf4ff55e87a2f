/*
 * Places up to two Placeables inside a box of width by height. A single one goes at x 0, centered
 * vertically by its b value, while two are centered horizontally, and the second is placed above
 * the first by an offset derived from the baselines.
 */
package app.timetable.ui2

import U.*

import D0.O_2
import androidx.compose.ui.layout.Placeable

class LayoutMeasureLambda(
    val firstPlaceable: Placeable?,
    val secondPlaceable: Placeable?,
    val alignmentLine: O_2,
    val width: Int,
    val height: Int,
    val firstBaseline: Int?,
    val secondBaseline: Int?,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        val first = firstPlaceable
        val second = secondPlaceable
        val layoutHeight = height
        if (first == null || second == null) {
            if (first != null) {
                // For example, height 100 and b 40 give y 30; when neither placeable is present,
                // nothing is placed.
                D0.PlacementScopes.f(scope, first, 0, (layoutHeight - first.b) / 2)
            } else if (second != null) {
                D0.PlacementScopes.f(scope, second, 0, (layoutHeight - second.b) / 2)
            }
        } else {
            // Both baselines must be non-null whenever both placeables are present.
            val firstLine = firstBaseline!!
            val lastLine = secondBaseline!!
            // Equal baselines select singleLineBaseline, and different ones select
            // multiLineBaseline.
            val baselineOffset = alignmentLine.F(
                if (firstLine == lastLine) LocalDataController.singleLineBaseline else LocalDataController.multiLineBaseline
            )
            val secondOffset = (second.b + alignmentLine.i0(LocalDataController.iconBaselineOffset)) - firstLine
            val firstX = (width - first.a_4) / 2
            val firstY = (layoutHeight - lastLine) - baselineOffset
            D0.PlacementScopes.f(scope, first, firstX, firstY)
            D0.PlacementScopes.f(scope, second, (width - second.a_4) / 2, firstY - secondOffset)
        }
    }
}
