/*
 * Placement lambda for a custom layout that places every left measured item at x 0 and every right
 * one at x 20, all at y 0, in list order. Every kind value takes the same steps.
 */
package app.route.compose

import layout.LayoutPlacer
import layout.MeasuredItem

/**
 * Both lists are read at placement time, not copied, so items added to them before the lambda runs
 * are placed too.
 */
class PlaceBoxes(
    private val leftBoxPlaceables: ArrayList<MeasuredItem>,
    private val rightBoxPlaceables: ArrayList<MeasuredItem>,
    private val kind: Int
) : (LayoutPlacer) -> Unit {
    override fun invoke(layout: LayoutPlacer) {
        when (this.kind) {
            0 -> {
                val measuringPlaceables1 = this.leftBoxPlaceables.iterator()
                while (measuringPlaceables1.hasNext()) {
                    val layoutCoordinates4 = measuringPlaceables1.next()
                    // Every left item gets the same offset, so left items stack on one another
                    // instead of being laid out side by side.
                    LayoutPlacer.place(layout, layoutCoordinates4, 0, 0)
                }
                val measuringPlaceables2 = this.rightBoxPlaceables.iterator()
                while (measuringPlaceables2.hasNext()) {
                    val layoutCoordinates3 = measuringPlaceables2.next()
                    // All right items share x 20, so they also stack. An item at 20 overlaps any
                    // left item wider than 20 units.
                    LayoutPlacer.place(layout, layoutCoordinates3, 20, 0)
                }
            }
            else -> {
                val layoutCoordinates2 = this.leftBoxPlaceables.iterator()
                while (layoutCoordinates2.hasNext()) {
                    val layoutCoordinates1 = layoutCoordinates2.next()
                    LayoutPlacer.place(layout, layoutCoordinates1, 0, 0)
                }
                val measuringPlaceables = this.rightBoxPlaceables.iterator()
                while (measuringPlaceables.hasNext()) {
                    val layoutCoordinates = measuringPlaceables.next()
                    LayoutPlacer.place(layout, layoutCoordinates, 20, 0)
                }
            }
        }
    }
}
