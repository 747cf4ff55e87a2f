/*
 * Forwards a composer call to one of four targets chosen by actionKind. Each target receives
 * clickAction, the composer, changedFlags and U.e_2.P applied to flags.
 */
package app.mydata.ui

import U.*
import androidx.compose.runtime.Composer

class ComposeActionLambda(val changedFlags: Int, val clickAction: Function1<*, *>, val flags: Int, val actionKind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p: Composer, v: Int) {
        when (actionKind) {
            // flags or 1 sets bit 0 whatever flags holds, so 6 becomes 7.
            0 -> b1.l.m(clickAction, p, changedFlags, U.e_2.P(flags or 1))
            1 -> b1.l.c(clickAction, p, changedFlags, U.e_2.P(flags or 1))
            2 -> k7.u_2.g(clickAction, p, changedFlags, U.e_2.P(flags or 1))
            else -> b1.v_2.i(clickAction, p, changedFlags, U.e_2.P(flags or 1))
        }
    }
}
