package constraints

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * A constrain block of a route's line cell (app.transit.result.RouteCellContent) placed between references: kind 2 the
 * divider under the line's body ([first] the fare column, [second] the body), across the space beside the icon column;
 * kind 3 the ride time in the icon column ([first] the stops, [second] their toggle), level with the toggle when there
 * are stops, else centred in the cell.
 */
class LinkedConstraints(
    private val ref: ConstrainedLayoutReference, private val kind: Int, private val first: Any?, private val second: Any?,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        if (kind == 2) {
            top.linkTo((second as ConstrainedLayoutReference).bottom)
            start.linkTo(ref.end)
            end.linkTo((first as ConstrainedLayoutReference).start)
        } else {
            val toggle = second as ConstrainedLayoutReference
            if ((first as Collection<*>).isEmpty()) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            } else {
                top.linkTo(toggle.top)
                bottom.linkTo(toggle.bottom)
            }
            start.linkTo(ref.start)
            end.linkTo(ref.end)
        }
        width = Dimension.fillToConstraints
    }
}

/** Keeps a measured size in [state] (kind 1: its height in px), as a route cell sizes its buttons from its row. */
class SizeUpdater(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(size: Any?) {
        val measured = size as IntSize
        state.value = if (kind == 1) measured.height else measured.width
    }
}
