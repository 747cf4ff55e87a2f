/*
 * Builds a countdown panel inside a constraint layout. A triangle image and a panel are each
 * placed by a remembered ConstrainAsLambda that points at the other's reference. The panel holds a
 * column with a localized label, a 4f-sized element and TimetableComponents.stateBadge. Before
 * building, refreshTrigger is written and scope.b is saved. Afterwards, a changed scope.b hands
 * onHelpersChanged to U.L_2.i.
 */
package app.timetable.ui

import U.*
import androidx.compose.runtime.Composer
import g1.*

import androidx.compose.runtime.MutableState
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import com.altezo.android.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

class CountdownContent(
    val refreshTrigger: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val showMap: Boolean,
    val remainingSeconds: Long,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: skip the whole group
        if ((changed and 3) == 2 && composer.E()) {
            composer.R()
        } else {
            refreshTrigger.value = Unit
            // scope.b is captured before scope.f() runs, so the check at the end can tell whether
            // building this content changed it. Only in that case is onHelpersChanged scheduled.
            val state = scope.b
            scope.f()
            val impl = composer
            impl.Y(-2025834565)
            val refs = scope.e().b
            val arrowRef = refs.d()
            val panelRef = refs.d()
            val arrow = x0.c_2.M(R.drawable.triangle, impl, 0)
            val modifier = Modifier
            impl.Y(-2005006507)
            // The arrow's constraint object depends only on panelRef. It is rebuilt and stored
            // with impl.i0 when impl.g(panelRef) is true or impl.N() yields Composer.Empty;
            // otherwise the earlier ConstrainAsLambda is reused.
            val panelChanged = impl.g(panelRef)
            var arrowBlock = impl.N()
            val empty = androidx.compose.runtime.Composer.Empty
            if (panelChanged || arrowBlock === empty) {
                arrowBlock = ConstrainAsLambda(panelRef, 0)
                impl.i0(arrowBlock)
            }
            val arrowConstraints = arrowBlock as Function1<Any?, Unit>
            impl.r(false)
            b1.y_2.q(
                arrow,
                null,
                g1.m_2.c(modifier, arrowRef, arrowConstraints),
                null,
                null,
                0.0f,
                null,
                impl,
                48,
                120,
            )
            impl.Y(-2004998987)
            val arrowChanged = impl.g(arrowRef)
            var panelBlock = impl.N()
            // The panel is constrained against arrowRef; mode 1 selects the panel's layout rules
            // in ConstrainAsLambda.
            if (arrowChanged || panelBlock === empty) {
                panelBlock = ConstrainAsLambda(arrowRef, 1)
                impl.i0(panelBlock)
            }
            val panelConstraints = panelBlock as Function1<Any?, Unit>
            impl.r(false)
            // The panel modifier starts from panelRef and panelConstraints. In that nesting order
            // it then adds a 1.0f factor, ColorPalette.backgroundColor with an 8 dp
            // RoundedCornerShape, and a 12f value.
            val panelModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.p(
                        androidx.compose.foundation.layout.c_2.c(
                            g1.m_2.c(modifier, panelRef, panelConstraints),
                            1.0f,
                        ),
                        null,
                        3,
                    ),
                    ColorPalette.backgroundColor,
                    RoundedCornerShape(8f.dp),
                ),
                0.0f,
                12f,
                1,
            )
            val centerAlignment = Alignment.CenterHorizontally
            val measurePolicy = D.A_2.a(Arrangement.Top, centerAlignment, impl, 48)
            val keyHash = impl.P
            val localMap = impl.n()
            val materialized = impl.materialize(panelModifier)
            val constructor = F0.k_2.b
            // Column node: create it when inserting, otherwise reuse it
            impl.c0()
            if (impl.O) {
                impl.m(constructor)
            } else {
                impl.l0()
            }
            U.e_2.J(impl, measurePolicy, F0.k_2.g)
            U.e_2.J(impl, localMap, F0.k_2.f)
            val setKeyHash = F0.k_2.j
            // The key hash is written on insertion, or when impl.N() differs from impl.P, so a
            // reused node whose stored hash matches skips the write.
            if (impl.O || impl.N() != keyHash) {
                t3.a_2.q(keyHash, impl, keyHash, setKeyHash)
            }
            U.e_2.J(impl, materialized, F0.k_2.d)
            // The label text comes from R.string.text_countdown_1 and is styled with 13 sp,
            // FontWeight(400) and ColorPalette.textColor.
            val label = UiComponents.stringResource(impl, R.string.text_countdown_1)
            val fontSize = 13.sp
            val weight = FontWeight(400)
            val textColor = ColorPalette.textColor
            Q.l3_2.b(
                label,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                O0.M_2(textColor, fontSize, weight, 0L, null, 3, 0L, null, 16744440),
                impl,
                0,
                0,
                65534,
            )
            D.d_2.b(impl, androidx.compose.foundation.layout.c_2.e(modifier, 4f))
            // Negative remainders are clamped so the badge never receives a value below zero: -5
            // becomes 0, while 90 stays 90.
            val safeDuration = if (remainingSeconds < 0L) 0L else remainingSeconds
            // changedFlags and 14 keeps only bits 1 to 3, so 0x1E becomes 0x0E before it reaches
            // stateBadge.
            TimetableComponents.stateBadge(showMap, safeDuration, impl, changedFlags and 14)
            impl.r(true)
            impl.r(false)
            if (scope.b != state) {
                U.L_2.i(onHelpersChanged, impl)
            }
        }
    }
}
