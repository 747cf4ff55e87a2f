// Glue, not first-commit code: ConstraintLayout for Compose (its stand-in, stubs/androidx/constraintlayout) under the
// minified names that lowered content calls it by: g1.m_2 the content's scope (b its helpers' hash, f() reset, e()
// createRefs, d() createRef, m_2.c(modifier, ref, block) constrainAs with a constrain block as a lambda class),
// g1.f_2 a reference, the references' l, p, q, r, s, t, u, v, w their first nine (component1..9), and b their scope.
package g1

import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainedLayoutReferences
import androidx.constraintlayout.compose.ConstraintData
import androidx.constraintlayout.compose.ConstraintLayoutScope

typealias m_2 = ConstraintLayoutScope
typealias f_2 = ConstrainedLayoutReference

/** The stand-in lays out afresh on each pass, so its helpers never change: a constant hash. */
val ConstraintLayoutScope.b: Int get() = 0
fun ConstraintLayoutScope.f() = reset()
fun ConstraintLayoutScope.e(): ConstrainedLayoutReferences = createRefs()
fun ConstraintLayoutScope.d(): ConstrainedLayoutReference = createRef()

@Suppress("UNCHECKED_CAST")
fun ConstraintLayoutScope.Companion.c(modifier: Modifier, ref: ConstrainedLayoutReference, block: Any): Modifier =
    modifier.then(ConstraintData(ConstrainScope(ref.id).apply { (block as (Any?) -> Any?)(this) }))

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
