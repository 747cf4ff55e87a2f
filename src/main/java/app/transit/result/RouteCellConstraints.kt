// The constrain blocks of a route's line cell (RouteCellContent) that it names without a package,
// as that caller uses them.
package app.transit.result

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** The icon column: the cell's start, top to bottom (its line runs the cell's height). */
class IconConstraints private constructor() : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        height = Dimension.fillToConstraints
    }

    companion object {
        @JvmField val INSTANCE = IconConstraints()
    }
}

/** The line's body: beside the icon column up to the fare column, under the station menus when they show. */
class LineInfoConstraints(
    private val icon: ConstrainedLayoutReference, private val showMenu: Boolean, private val menu: ConstrainedLayoutReference,
    private val fare: ConstrainedLayoutReference,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(if (showMenu) menu.bottom else parent.top)
        start.linkTo(icon.end)
        end.linkTo(fare.start)
        width = Dimension.fillToConstraints
    }
}

/** The arrival's column beside the icon column: under the stop list, or under the divider when there are no stops. */
class StopsConstraints(
    private val icon: ConstrainedLayoutReference, private val stops: List<*>, private val divider: ConstrainedLayoutReference,
    private val stopList: ConstrainedLayoutReference,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(if (stops.isEmpty()) divider.bottom else stopList.bottom)
        start.linkTo(icon.end)
    }
}

/** The fare column: the cell's end, its full height under the station menus when they show. */
class FareConstraints(private val showMenu: Boolean, private val menu: ConstrainedLayoutReference) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(if (showMenu) menu.bottom else parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
        height = Dimension.fillToConstraints
    }
}
