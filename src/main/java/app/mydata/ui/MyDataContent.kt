/*
 * Composes the my-data screen body as two constrained columns. The top column is tied to
 * ALIGN_START. It emits D.d_2.b, the b1.l.m call with a cached wrapper around onTabSelected, a
 * K0_2.e line in ColorPalette.Accent, and the M9.b_2.u call that takes headerState and a
 * PagerContent block. The bottom column is tied to ALIGN_END and fills only while isEditable is
 * true. The instance carries every flag and list the four pages need and passes them on unchanged.
 */
package app.mydata.ui

import U.*

import Q.K0_2
import U.L_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.Arrangement
import app.compose.color.ColorPalette
import app.ui.UiHelpers

class MyDataContent(
    val editState: MutableState<Unit>,
    val scrollState: g1.m_2,
    val onBack: () -> Unit,
    val topPadding: Int,
    val bottomPadding: Int,
    val sideFlags: Int,
    val headerState: PagerState,
    val onTabSelected: Function1<*, *>,
    val isEditable: Boolean,
    val isSaving: Boolean,
    val firstFlag: Boolean?,
    val secondFlag: Boolean?,
    val firstList: List<*>,
    val secondList: List<*>,
    val callback: T3.i_2,
    val thirdFlag: Boolean?,
    val fourthFlag: Boolean?,
    val thirdList: List<*>,
    val fourthList: List<*>,
    val fifthFlag: Boolean?,
    val sixthFlag: Boolean?,
    val fifthList: List<*>,
    val sixthList: List<*>,
    val seventhFlag: Boolean?,
    val eighthFlag: Boolean?,
    val seventhList: List<*>,
    val eighthList: List<*>,
    val editFlags: Int,
    val outerComposer: Composer
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the low two bits of p2 equal 2 and p1.E() is true, the whole body is skipped and
        // p1.R() runs instead.
        if ((p2 and 3) == 2 && (p1 as Composer).E()) {
            p1.R()
        } else {
            editState.value = Unit
            // beforeScroll is read before scrollState.f() and compared with scrollState.b at the
            // end. L_2.i receives onBack only if the two differ.
            val beforeScroll = scrollState.b
            scrollState.f()
            val composer = p1 as Composer
            composer.Y(821126879)
            // topRef and bottomRef are taken in that order from the same g1.m_2 and pair with
            // ALIGN_START and ALIGN_END.
            val refs = scrollState.e().b as g1.m_2
            val topRef: g1.f_2 = refs.d()
            val bottomRef: g1.f_2 = refs.d()
            val modifier: g0.o_2 = g0.o_2.a

            // Top part: tab row, divider and the pager.
            val topModifier: g0.r = g1.m_2.c(modifier, topRef, ConstraintLambda.ALIGN_START)
            val arrangement: D.e_2 = Arrangement.Top
            val alignment: g0.g_2 = g0.b_2.m
            val measurePolicy: MeasurePolicy = D.A_2.a(arrangement, alignment, composer, 0)
            val keyHash = composer.P
            val localMap: CompositionLocalMap = composer.n()
            val materialized: g0.r = g0.a_2.d(composer, topModifier)
            val constructor: () -> Any = F0.k_2.b
            composer.c0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.l0()
            }
            val setMeasurePolicy: Any = F0.k_2.g
            U.e_2.J(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap: Any = F0.k_2.f
            U.e_2.J(composer, localMap, setLocalMap)
            val setKeyHash: Any = F0.k_2.j
            if (composer.O || composer.N() != keyHash) {
                t3.a_2.q(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier: Any = F0.k_2.d
            U.e_2.J(composer, materialized, setModifier)
            val spacing = 16f
            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))
            composer.Y(1160209770)
            // Here the change bits come from bottomPadding. Masked with 0x70000000 they equal
            // 536870912, which is 0x20000000, when A6.p_2 must wrap onTabSelected again. Otherwise
            // the wrapper is rebuilt only when the value read back is U.m_2.a.
            val tabChanged = (bottomPadding and 0x70000000) == 536870912
            var rememberedTab = composer.N()
            val empty: Any = U.m_2.a
            if (tabChanged || rememberedTab === empty) {
                rememberedTab = A6.p_2(onTabSelected, 1)
                composer.i0(rememberedTab)
            }
            val tabFunction = rememberedTab as Function1<*, *>
            composer.r(false)
            // sideFlags is shifted right by 6 and masked with 0xe, so 0x180 gives 6 and 0x80 gives
            // 2. topPadding goes alongside as the third argument.
            val tabChangedBits = (sideFlags shr 6) and 0xe
            b1.l.m(tabFunction, composer, topPadding, tabChangedBits)
            val dividerColor = ColorPalette.Accent
            K0_2.e(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), dividerColor, 2f, 0.0f, composer, 438, 8)
            val callback = this.callback
            // PagerContent receives isEditable and isSaving as its first two values, which it
            // names isLoading and isEditable, followed by the flags and lists in pairs with
            // callback after the first pair.
            val pagerContent = c0.n_2.c(1192550094,
                    PagerContent(isEditable, isSaving, firstFlag, secondFlag, firstList, secondList, callback, thirdFlag, fourthFlag, thirdList, fourthList, fifthFlag, sixthFlag, fifthList, sixthList, seventhFlag, eighthFlag, seventhList, eighthList), composer)
            // The PagerContent block is the fourteenth argument, and 100663296, 3072 and 7934 are
            // the trailing ints.
            M9.b_2.u(headerState, null, null, null, 0, 0.0f, null, null, false, false, null, null, null, pagerContent, composer, 100663296, 3072, 7934)
            composer.r(true)

            // Bottom part: save button shown while editing.
            val bottomModifier: g0.r = g1.m_2.c(modifier, bottomRef, ConstraintLambda.ALIGN_END)
            // The bottom column reuses arrangement, alignment, constructor and the three setter
            // keys from the top column. It computes its own measure policy, key hash, local map
            // and modifier.
            val bottomMeasurePolicy: MeasurePolicy = D.A_2.a(arrangement, alignment, composer, 0)
            val bottomKeyHash = composer.P
            val bottomLocalMap: CompositionLocalMap = composer.n()
            val bottomMaterialized: g0.r = g0.a_2.d(composer, bottomModifier)
            composer.c0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.l0()
            }
            U.e_2.J(composer, bottomMeasurePolicy, setMeasurePolicy)
            U.e_2.J(composer, bottomLocalMap, setLocalMap)
            if (composer.O || composer.N() != bottomKeyHash) {
                t3.a_2.q(bottomKeyHash, composer, bottomKeyHash, setKeyHash)
            }
            U.e_2.J(composer, bottomMaterialized, setModifier)
            composer.Y(1160290280)
            // When isEditable is false the bottom column is still emitted, with nothing inside it.
            if (isEditable) {
                val buttonModifier: g0.r = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 12f, spacing)
                val label = UiHelpers.string(composer, com.altezo.android.R.string.label_action_save_spot_name_update)
                val textColor = S5.a_2.y
                val fontSize = b1.v_2.y(15)
                val backgroundColor = ColorPalette.White
                val color = n0.t_2(backgroundColor)
                val size = fontSize
                composer.Y(1160304330)
                // The save action checks editFlags and outerComposer, not the composer in hand.
                // The ActionCallback is rebuilt when editFlags masked with 0xe equals 4, or when
                // bit 8 is set and outerComposer.i(callback) is true.
                val callbackChanged = (editFlags and 0xe) == 4 || ((editFlags and 8) != 0 && (outerComposer as Composer).i(callback))
                var rememberedSave = composer.N()
                if (callbackChanged || rememberedSave === empty) {
                    rememberedSave = ActionCallback(callback, 0)
                    composer.i0(rememberedSave)
                }
                val saveAction = rememberedSave as Function0<*>
                composer.r(false)
                a.a_2.f(buttonModifier, null, label, textColor, 0L, color, size, false, null, false, saveAction, null, composer, 1772550, 0, 2962)
                // logEvent is called each time this branch composes, not only on tap. It uses the
                // same two names that ActionCallback kind 0 logs when the save action runs.
                UiHelpers.logEvent("mydata_train_edit", "paid_mydata_result-timetable", null, null, composer, 54)
            }
            t3.a_2.t(composer, false, true, false)
            if (scrollState.b != beforeScroll) {
                L_2.i(onBack, composer)
            }
        }
    }
}
