/*
 * Supplies ConstraintLayout constraint blocks chosen by an index: index 0 adds no constraints, and
 * every other index pins the element 20 dp below the parent's top and 50 dp in from the parent's
 * end.
 */
package app.content

import U.*

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlocks(
    private val constraintIndex: Int,
): (ConstrainScope) -> Unit {
    companion object {
        /** 空のConstraintを保持するnull object */
        val EmptyConstraints = ConstraintBlocks(0)
        val StationLabelConstraints = ConstraintBlocks(1)
    }
    override fun invoke(point: ConstrainScope) = when (constraintIndex) {
        0 -> Unit
        else -> {
            point.top.linkTo(
                anchor = point.parent.top,
                margin = 20.dp
            )
            point.end.linkTo(
                anchor = point.parent.end,
                margin = 50.dp,
            )
        }
    }
}
