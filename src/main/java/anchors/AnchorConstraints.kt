package anchors

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * A constrain block of a route's line cell (app.transit.result.RouteCellContent) placed against one [ref]: kind 17 the
 * stop toggle under the divider, 18 a walking section's body beside the icon column, 19 the station menus' row along the
 * top beside the icon column; and in a traffic line's rows (app/traffic/compose/TrafficComposable, which names it
 * LinkedConstraint): kind 10 the status under the line's name, 11 the time beside the status, 14 the status and time
 * under the icon, beside it.
 */
class AnchorConstraints(private val ref: ConstrainedLayoutReference, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        when (kind) {
            10 -> {
                top.linkTo(ref.bottom, 4.dp)
                start.linkTo(ref.start)
            }
            11 -> {
                top.linkTo(ref.top)
                start.linkTo(ref.end, 8.dp)
            }
            14 -> {
                top.linkTo(ref.bottom, 4.dp)
                start.linkTo(ref.end, 8.dp)
            }
            17 -> {
                top.linkTo(ref.bottom)
                start.linkTo(ref.start)
            }
            18 -> {
                start.linkTo(ref.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
            else -> {
                top.linkTo(parent.top)
                start.linkTo(ref.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        }
    }
}
