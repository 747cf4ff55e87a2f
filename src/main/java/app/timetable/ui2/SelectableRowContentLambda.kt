/*
 * Builds a selectable modifier from its fields, lays it out with a measure policy for
 * Arrangement.Center, and draws content inside.
 */
package app.timetable.ui2

import U.*

import D.A_2
import D.C_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer

class SelectableRowContentLambda(
    val modifier: g0.r,
    val selected: Boolean,
    val interactionSource: C.l,
    val indication: T.e_2,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val content: c0.m_2,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // (changed and 3) == 2 requires bit 1 set and bit 0 clear, as in 2 or 6; values 0 or 3
        // always run the body.
        if ((changed and 3) == 2 && (composer as Composer).E()) {
            (composer as Composer).R()
        } else {
            val role = M0.h_2(4)
            // The fields, plus the role from M0.h_2(4), go to b_2.a, and its result is the
            // modifier that g0.a_2.d then receives.
            val selectableModifier = androidx.compose.foundation.selection.b_2.a(
                modifier,
                selected,
                interactionSource,
                indication,
                enabled,
                role,
                onClick
            )
            val alignment = g0.b_2.n
            val measurePolicy = A_2.a(Arrangement.Center, alignment, composer, 54)
            val impl = composer as Composer
            val keyHash = impl.P
            val localMap = impl.n()
            val materialized = g0.a_2.d(composer, selectableModifier)
            val factory = F0.k_2.b
            impl.c0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.l0()
            }
            U.e_2.J(composer, measurePolicy, F0.k_2.g)
            U.e_2.J(composer, localMap, F0.k_2.f)
            val setKeyHash = F0.k_2.j
            if (impl.O || impl.N() != keyHash) {
                t3.a_2.q(keyHash, impl, keyHash, setKeyHash)
            }
            U.e_2.J(composer, materialized, F0.k_2.d)
            content.invoke(C_2.a, composer, 6)
            // r(true) pairs with the c0 call above and comes after content.
            impl.r(true)
        }
    }
}
