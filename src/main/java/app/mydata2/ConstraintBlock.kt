/*
 * Supplies constraint blocks for Compose ConstraintLayout: kind 0 links only the top edge to the
 * parent's top, and any other kind links bottom, start and end to the parent. The companion holds
 * one shared instance of each.
 */
package app.mydata2

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlock(val kind: Int) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                scope.top.linkTo(scope.parent.top)
            }

            else -> {
                val parent = scope.parent
                scope.bottom.linkTo(parent.bottom)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
            }
        }
    }

    companion object {
        val centerInstance = ConstraintBlock(0)
        val edgesInstance = ConstraintBlock(1)
    }
}
