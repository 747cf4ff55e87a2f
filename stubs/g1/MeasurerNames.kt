// Glue, not first-commit code: the pieces of ConstraintLayout's inline form (as lowered code lays a ConstraintLayout
// out itself) under the names that its callers use, over the stand-in androidx.constraintlayout.compose:
// s_2 = the Measurer (the stand-in measures with its ConstraintMeasurePolicy, so it holds only the density),
// p_2 = ConstraintSetForInlineDsl (the scope's constraints; d = knownDirty), u_2.a(receiver, measurer) = the
// semantics' designInfoProvider (design tools only: nothing to record).
package g1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope

class s_2(val density: Density)

class p_2(val scope: ConstraintLayoutScope) {
    var d: Boolean = true
}

object u_2 {
    @JvmStatic
    fun a(receiver: SemanticsPropertyReceiver, measurer: s_2) = Unit
}
