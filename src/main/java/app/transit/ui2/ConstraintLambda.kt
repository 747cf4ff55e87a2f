/*
 * Supplies two shared constraint blocks for a constraint layout: kind 0 links the scope's e to its
 * reference c's e with g_2.a, and any other kind links g to c.g with g_2.a and both d and f to c's
 * d and f with g_2.b, each with offset 0 and flag 6.
 */
package app.transit.ui2

import app.ui3.e_2
import app.ui3.g_2
import g1.*

class ConstraintLambda(val kind: Int) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        when (this.kind) {
            0 -> {
                g_2.a(constrainScope.e, constrainScope.c.e, 0.0f, 6)
            }
            else -> {
                val linksTarget = constrainScope.g
                val reference = constrainScope.c
                g_2.a(linksTarget, reference.g, 0.0f, 6)
                val startAnchor = reference.d
                g_2.b(constrainScope.d, startAnchor, 0.0f, 6)
                val endAnchor = reference.f
                g_2.b(constrainScope.f, endAnchor, 0.0f, 6)
            }
        }
    }

    // TransitEditScreenContent pins its pager with startConstraint and its button with
    // endConstraint.
    companion object {
        val startConstraint: ConstraintLambda = ConstraintLambda(0)
        val endConstraint: ConstraintLambda = ConstraintLambda(1)
    }
}
