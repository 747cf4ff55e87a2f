// Glue, not first-commit code: the pieces of ConstraintLayout's inline form (as lowered code lays a ConstraintLayout
// out itself) under the names that its callers use, over the stand-in androidx.constraintlayout.compose:
// s_2 = the Measurer (the stand-in measures with its ConstraintMeasurePolicy, so it holds only the density),
// p_2 = ConstraintSetForInlineDsl (the scope's constraints; d = knownDirty), u_2.a(receiver, measurer) = the
// semantics' designInfoProvider (design tools only: nothing to record). For a measure policy written in Java
// (app/timetable/ui/LayoutMeasurePolicy.java, over D0.JavaMeasurePolicy), s_2.e measures the children with the
// stand-in's ConstraintMeasurePolicy (the result kept in the map it is given; the size packed, width high) and
// performLayout (as app.ui3.ConstraintLayoutMeasure) places them from that map.
package g1

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintMeasurePolicy

class s_2(val density: Density) {
    fun e(constraints: Long, direction: LayoutDirection, set: p_2, measurables: List<Measurable>, results: MutableMap<Any, Any>): Long {
        val scope = object : MeasureScope, Density by density {
            override val layoutDirection: LayoutDirection = direction
        }
        val result = with(ConstraintMeasurePolicy) { scope.measure(measurables, D0.JavaMeasurePolicy.constraintsOf(constraints)) }
        set.d = false
        results[s_2::class] = result
        return (result.width.toLong() shl 32) or result.height.toLong()
    }

    @Suppress("UNUSED_PARAMETER")
    fun performLayout(scope: Placeable.PlacementScope, measurables: List<Any?>, results: Map<Any, Any>) =
        (results[s_2::class] as MeasureResult).placeChildren()
}

class p_2(val scope: ConstraintLayoutScope) {
    var d: Boolean = true
}

object u_2 {
    @JvmStatic
    fun a(receiver: SemanticsPropertyReceiver, measurer: s_2) = Unit
}
