package app.timetable.ui

import U.*

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Both values of branch forward p1 to g1.u_2.a with owner, so the branch only selects identical
 * code.
 */
class DispatchLambda2(
    val owner: g1.s_2,
    val branch: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (branch != 0) {
            // p1 must be a SemanticsPropertyReceiver; any other value, null included, throws ClassCastException here.
            g1.u_2.a(p1 as SemanticsPropertyReceiver, owner)
            return
        }
        g1.u_2.a(p1 as SemanticsPropertyReceiver, owner)
    }
}
