/*
 * Provides reusable constraint blocks for ConstraintLayout children, chosen by kind. Kind 0 adds
 * no links. Kind 1 centres the child horizontally 10dp below the parent's top. Any other kind pins
 * the child to the top and to the end, with a 6dp end margin.
 */
package app.timetable

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class TabConstraintBlock(val kind: Int) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> Unit
            1 -> {
                scope.top.linkTo(scope.parent.top, margin = 10.dp)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
            }

            else -> {
                scope.top.linkTo(scope.parent.top)
                scope.end.linkTo(scope.parent.end, margin = 6.dp)
            }
        }
    }

    companion object {
        val noConstraints = TabConstraintBlock(0)
        val indicatorConstraints = TabConstraintBlock(1)
        val labelConstraints = TabConstraintBlock(2)
    }
}
