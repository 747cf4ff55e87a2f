package placement

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * A constrain block of a route's line cell (app.transit.result.RouteCellContent), kind 3: the stop list under its
 * toggle ([above]), from the toggle's start to the fare column ([end]); kind 2 (a traffic line's row,
 * app/traffic/compose/TrafficComposable, which names it BetweenConstraint): the line's name along the top, between the
 * status icon ([above]) and the indicators at the end ([end]).
 */
class PlacementConstraints(
    private val above: ConstrainedLayoutReference, private val end: ConstrainedLayoutReference, private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        if (kind == 2) {
            top.linkTo(parent.top)
            start.linkTo(above.end, 8.dp)
            end.linkTo(this@PlacementConstraints.end.start, 8.dp)
        } else {
            top.linkTo(above.bottom)
            start.linkTo(above.start)
            end.linkTo(this@PlacementConstraints.end.start)
        }
        width = Dimension.fillToConstraints
    }
}
