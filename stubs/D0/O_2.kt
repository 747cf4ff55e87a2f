// Forwarding object, not first-commit code: D0.O_2.g0(scope, width, height, placementBlock) is Compose UI's
// MeasureScope.layout(width, height) { placementBlock(this) } as the Java measure policy (app/timetable/ui/
// LayoutMeasurePolicy.java) calls it.
package D0

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

object O_2 {
    @JvmStatic
    fun g0(scope: MeasureScope, width: Int, height: Int, placementBlock: (Placeable.PlacementScope) -> Unit): MeasureResult =
        scope.layout(width, height) { placementBlock(this) }
}
