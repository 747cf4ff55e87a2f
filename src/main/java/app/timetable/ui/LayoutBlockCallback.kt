/*
 * Adapts ConstraintLayoutMeasure.performLayout to a one-argument callback. invoke casts its
 * argument to a PlacementScope and passes it on together with the stored items and map.
 */
package app.timetable.ui

import U.*

import app.ui3.ConstraintLayoutMeasure
import java.util.LinkedHashMap
import androidx.compose.ui.layout.Placeable.PlacementScope

// Placement callback: lays out the measured items for every kind.
class LayoutBlockCallback(
    val owner: ConstraintLayoutMeasure,
    val items: MutableList<Any?>,
    val map: LinkedHashMap<Any, Any>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Both branches make the same call, so kind does not change the result.
        when (kind) {
            // An argument that is not a PlacementScope throws ClassCastException here.
            0 -> owner.performLayout(p1 as PlacementScope, items, map)
            else -> owner.performLayout(p1 as PlacementScope, items, map)
        }
    }
}
