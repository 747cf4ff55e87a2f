/*
 * Supplies ConstraintLayout constraint lambdas chosen by an integer kind: 0 links top, start and
 * end to the parent, 1 links only the top, and any other value links bottom, start and end.
 */
package app.mydata

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlock(private val kind: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                scope.top.linkTo(scope.parent.top)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
            }

            1 -> scope.top.linkTo(scope.parent.top)
            else -> {
                scope.bottom.linkTo(scope.parent.bottom)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
            }
        }
    }

    companion object {
        /**
         * Kind 0, used to pin the station map.
         */
        val TOP_CHAIN = ConstraintBlock(0)
        val START_CHAIN = ConstraintBlock(1)
        val END_CHAIN = ConstraintBlock(2)
    }
}
