/*
 * Constrains a g1.e_2 scope: e links to startAnchor.g when alignToStart is true and to c.e
 * otherwise, f and g link to their counterparts on c, then "spread" is applied.
 */
package app.transit.result

internal class SpreadAlignmentConstraintLambda(
    val alignToStart: Boolean,
    val startAnchor: g1.f_2,
) : Function1<g1.e_2, Unit> {
    override fun invoke(constrainScope: g1.e_2) {
        g1.g_2.a(
            constrainScope.e,
            if (this.alignToStart) this.startAnchor.g else constrainScope.c.e,
            0f,
            6,
        )
        g1.g_2.b(constrainScope.f, constrainScope.c.f, 0f, 6)
        g1.g_2.a(constrainScope.g, constrainScope.c.g, 0f, 6)
        constrainScope.a(g1.q_2("spread"))
    }
}
