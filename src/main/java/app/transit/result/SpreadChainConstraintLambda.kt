/*
 * Constrains a g1.e_2 scope: d links to headAnchor.f with MapConstants.contentMargin, e links to
 * emptyAnchor.g when items is empty and to itemAnchor.g otherwise, then "spread" is applied.
 */
package app.transit.result

import app.history.MapConstants

internal class SpreadChainConstraintLambda(
    val headAnchor: g1.f_2,
    val items: List<*>,
    val emptyAnchor: g1.f_2,
    val itemAnchor: g1.f_2,
) : Function1<g1.e_2, Unit> {
    override fun invoke(constrainScope: g1.e_2) {
        g1.g_2.b(constrainScope.d, this.headAnchor.f, MapConstants.contentMargin, 4)
        g1.g_2.a(
            constrainScope.e,
            (if (this.items.isEmpty()) this.emptyAnchor else this.itemAnchor).g,
            0f,
            6,
        )
        constrainScope.b(g1.q_2("spread"))
    }
}
