/*
 * Supplies reusable ConstraintLayout constraint blocks: each shared instance carries a kind, and
 * invoke links edges of the scope to the parent according to that kind. Callers pass an instance
 * straight to constrainAs, as TrafficItemRow does with verticalConstraint.
 */
package app.traffic.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint blocks that pin an element to edges of its parent.
 */
class ConstraintSetter(val kind: Int) : Function1<ConstrainScope, Unit> {

    /**
     * The four instances are built once and shared; kind decides the edges, not the field name.
     */
    companion object {
        @JvmField
        val verticalConstraint = ConstraintSetter(0)

        @JvmField
        val horizontalConstraint = ConstraintSetter(1)

        @JvmField
        val startConstraint = ConstraintSetter(2)

        @JvmField
        val fullConstraint = ConstraintSetter(3)
    }

    override fun invoke(constrainScope: ConstrainScope) {
        when (kind) {
            // Kind 0 links only top and start, placing the element in the parent's top-start
            // corner.
            0 -> {
                constrainScope.top.linkTo(constrainScope.parent.top)
                constrainScope.start.linkTo(constrainScope.parent.start)
            }
            1 -> {
                constrainScope.top.linkTo(constrainScope.parent.top)
                constrainScope.bottom.linkTo(constrainScope.parent.bottom)
                constrainScope.end.linkTo(constrainScope.parent.end)
            }
            2 -> {
                constrainScope.top.linkTo(constrainScope.parent.top)
                constrainScope.bottom.linkTo(constrainScope.parent.bottom)
                constrainScope.start.linkTo(constrainScope.parent.start)
            }
            else -> {
                constrainScope.top.linkTo(constrainScope.parent.top)
                constrainScope.bottom.linkTo(constrainScope.parent.bottom)
                constrainScope.end.linkTo(constrainScope.parent.end)
            }
        }
    }
}
