package placement

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * A constrain block of a route's line cell (app.transit.result.RouteCellContent), kind 3: the stop list under its
 * toggle ([above]), from the toggle's start to the fare column ([end]). No first-commit body: written from its caller.
 */
class PlacementConstraints(
    private val above: ConstrainedLayoutReference, private val end: ConstrainedLayoutReference, private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(above.bottom)
        start.linkTo(above.start)
        end.linkTo(this@PlacementConstraints.end.start)
        width = Dimension.fillToConstraints
    }
}
