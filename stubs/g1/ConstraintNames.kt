// Alias, not first-commit code: the package g1 is ConstraintLayout for Compose (the stand-in
// androidx.constraintlayout.compose) under the names that its lowered callers use:
// m_2 = ConstraintLayoutScope (kept for the constrainAs call m_2.c; b = helpersHashCode, f() = reset(), e() = createRefs(), whose b is the scope that made
// them, and l, p, q, r, s, t, u, v, w its first nine (component1..9), d() = createRef(), static c(modifier, ref, block) =
// modifier.constrainAs(ref, block), the block a lambda class or a Kotlin lambda);
// on ConstrainScope: c = parent, d = top, e = start, f = bottom, g = end, a(d) = width, b(d) = height;
// on ConstrainedLayoutReference: d, e, f, g as above; g_2.a / g_2.b = linkTo of a vertical / horizontal side
// (margin in dp; mask bit 2 = no margin given); q_2(description) = Dimension ("spread" fills the constraints).
package g1

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainedLayoutReferences
import androidx.constraintlayout.compose.ConstraintData
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchor
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchor
import androidx.constraintlayout.compose.VerticalAnchorable

typealias m_2 = ConstraintLayoutScope

val ConstraintLayoutScope.b: Int get() = helpersHashCode
fun ConstraintLayoutScope.f() = reset()
fun ConstraintLayoutScope.e(): ConstrainedLayoutReferences = createRefs()
fun ConstraintLayoutScope.d(): ConstrainedLayoutReference = createRef()
/**
 * b(refs): the references that a lowered layout groups into a chain (the bus facility's head and tail labels, two by
 * two); the stand-in makes no chains, so each keeps the place that its own links give it.
 */
fun ConstraintLayoutScope.b(refs: Array<out ConstrainedLayoutReference>) = Unit
val ConstrainedLayoutReferences.b: ConstraintLayoutScope get() = scope
fun ConstrainedLayoutReferences.l() = component1()
fun ConstrainedLayoutReferences.p() = component2()
fun ConstrainedLayoutReferences.q() = component3()
fun ConstrainedLayoutReferences.r() = component4()
fun ConstrainedLayoutReferences.s() = component5()
fun ConstrainedLayoutReferences.t() = component6()
fun ConstrainedLayoutReferences.u() = component7()
fun ConstrainedLayoutReferences.v() = component8()
fun ConstrainedLayoutReferences.w() = component9()

/** The constrain block comes as a lambda class (a function of one argument) or a Kotlin lambda. */
@Suppress("UNCHECKED_CAST")
fun ConstraintLayoutScope.Companion.c(modifier: Modifier, ref: ConstrainedLayoutReference, block: Any): Modifier =
    modifier.then(ConstraintData(ConstrainScope(ref.id).apply { (block as (Any?) -> Any?)(this) }))

val ConstrainScope.c: ConstrainedLayoutReference get() = parent
val ConstrainScope.d: HorizontalAnchorable get() = top
val ConstrainScope.e: VerticalAnchorable get() = start
val ConstrainScope.f: HorizontalAnchorable get() = bottom
val ConstrainScope.g: VerticalAnchorable get() = end
fun ConstrainScope.a(dimension: Dimension) { width = dimension }
fun ConstrainScope.b(dimension: Dimension) { height = dimension }

val ConstrainedLayoutReference.d: HorizontalAnchor get() = top
val ConstrainedLayoutReference.e: VerticalAnchor get() = start
val ConstrainedLayoutReference.f: HorizontalAnchor get() = bottom
val ConstrainedLayoutReference.g: VerticalAnchor get() = end

object g_2 {
    @JvmStatic
    fun a(side: VerticalAnchorable, anchor: VerticalAnchor, margin: Float, mask: Int) =
        side.linkTo(anchor, if (mask and 2 != 0) 0.dp else margin.dp)

    @JvmStatic
    fun b(side: HorizontalAnchorable, anchor: HorizontalAnchor, margin: Float, mask: Int) =
        side.linkTo(anchor, if (mask and 2 != 0) 0.dp else margin.dp)
}

fun q_2(description: String): Dimension = when (description) {
    "spread" -> Dimension.fillToConstraints
    "parent" -> Dimension.matchParent
    else -> Dimension.wrapContent
}
