@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.mydata.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import Q.K0_2
import U.L_2
import androidx.compose.runtime.MutableState as e0_2
import U.f0_2
import U.q0_2

/**
 * Content of a two-part constrained layout: tabs and pager on top, the save button at the bottom
 * only while editing.
 */
class MyDataContent(
    val editState: e0_2<Unit>,
    val scrollState: g1.m_2,
    val onBack: () -> Unit,
    val topPadding: Int,
    val bottomPadding: Int,
    val sideFlags: Int,
    val headerState: H.e_2,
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
    val outerComposer: androidx.compose.runtime.Composer
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        // The low two bits equal to 2 mean no input changed, so a skippable composer skips the
        // whole body.
        if ((p2 and 3) == 2 && (p1 as androidx.compose.runtime.Composer).E()) {
            p1.R()
        } else {
            // Writing editState is a state write made during composition.
            editState.value = Unit
            // The scroll counter is read before composing the children; if it differs afterwards,
            // onBack is scheduled via the effect at the end.
            val beforeScroll = scrollState.b
            scrollState.f()
            val composer = p1 as androidx.compose.runtime.Composer
            composer.startReplaceGroup(821126879)
            val refs = scrollState.e().b as g1.m_2
            // Two references are created in order; the first anchors the top part and the second
            // the bottom part.
            val topRef: g1.f_2 = refs.d()
            val bottomRef: g1.f_2 = refs.d()
            val modifier: g0.o_2 = androidx.compose.ui.Modifier

            // Top part: tab row, divider and the pager.
            val topModifier: g0.r = g1.m_2.c(modifier, topRef, ConstraintLambda.ALIGN_START)
            val arrangement: D.e_2 = androidx.compose.foundation.layout.Arrangement.Top
            val alignment: g0.g_2 = androidx.compose.ui.Alignment.Start
            val measurePolicy: D.B_2 = D.A_2.a(arrangement, alignment, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap: q0_2 = composer.currentCompositionLocalMap
            val materialized: g0.r = composer.materialize(topModifier)
            val constructor: F0.j_2 = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy: F0.i_2 = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setLocalMap: F0.i_2 = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash: F0.i_2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier: F0.i_2 = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, setModifier)
            val spacing = 16f
            D.d_2.b(composer, modifier.height(spacing.dp))
            composer.startReplaceGroup(1160209770)
            // The value 0x20000000 in bits 28 to 30 of bottomPadding marks the tab callback as
            // changed, forcing a new wrapper.
            val tabChanged = (bottomPadding and 0x70000000) == 536870912
            var rememberedTab = composer.rememberedValue()
            val empty: f0_2 = androidx.compose.runtime.Composer.Empty
            if (tabChanged || rememberedTab === empty) {
                rememberedTab = A6.p_2(onTabSelected, 1)
                composer.updateRememberedValue(rememberedTab)
            }
            val tabFunction = rememberedTab as Function1<*, *>
            composer.endReplaceGroup()
            // Shifts the caller's change bits for the tab function into the slot b1.l.m expects.
            val tabChangedBits = (sideFlags shr 6) and 0xe
            b1.l.m(tabFunction, composer, topPadding, tabChangedBits)
            val dividerColor = S5.a_2.N
            K0_2.e(modifier.fillMaxWidth(1.0f), dividerColor, 2f, 0.0f, composer, 438, 8)
            val callback = this.callback
            val pagerContent = androidx.compose.runtime.internal.composableLambda(composer, 1192550094, true, PagerContent(isEditable, isSaving, firstFlag, secondFlag, firstList, secondList, callback, thirdFlag, fourthFlag, thirdList, fourthList, fifthFlag, sixthFlag, fifthList, sixthList, seventhFlag, eighthFlag, seventhList, eighthList))
            M9.b_2.u(headerState, null, null, null, 0, 0.0f, null, null, false, false, null, null, null, pagerContent, composer, 100663296, 3072, 7934)
            composer.endNode()

            // Bottom part: save button shown while editing.
            val bottomModifier: g0.r = g1.m_2.c(modifier, bottomRef, ConstraintLambda.ALIGN_END)
            val bottomMeasurePolicy: D.B_2 = D.A_2.a(arrangement, alignment, composer, 0)
            val bottomKeyHash = composer.compoundKeyHash
            val bottomLocalMap: q0_2 = composer.currentCompositionLocalMap
            val bottomMaterialized: g0.r = composer.materialize(bottomModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(bottomMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(bottomLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != bottomKeyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(bottomKeyHash, composer, bottomKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(bottomMaterialized, setModifier)
            composer.startReplaceGroup(1160290280)
            // The save button and its related call exist only while isEditable is true; otherwise
            // the group stays empty.
            if (isEditable) {
                val buttonModifier: g0.r = (modifier.fillMaxWidth(1.0f)).padding(horizontal = 12f.dp, vertical = spacing.dp)
                val label = D4.a_2.p0(composer, com.altezo.android.R.string.label_action_save_spot_name_update)
                val textColor = S5.a_2.y
                val fontSize = 15.sp
                val backgroundColor = S5.a_2.a
                val color = n0.t_2(backgroundColor)
                val size = b1.u_2(fontSize)
                composer.startReplaceGroup(1160304330)
                // The save action is re-wrapped when editFlags reports the callback as different,
                // or when bit 8 asks for an identity check against the stored one.
                val callbackChanged = (editFlags and 0xe) == 4 || ((editFlags and 8) != 0 && (outerComposer as androidx.compose.runtime.Composer).changedInstance(callback))
                var rememberedSave = composer.rememberedValue()
                if (callbackChanged || rememberedSave === empty) {
                    rememberedSave = ActionCallback(callback, 0)
                    composer.updateRememberedValue(rememberedSave)
                }
                val saveAction = rememberedSave as Function0<*>
                composer.endReplaceGroup()
                a.a_2.f(buttonModifier, null, label, textColor, 0L, color, size, false, null, false, saveAction, null, composer, 1772550, 0, 2962)
                D4.a_2.n("mydata_train_edit", "paid_mydata_result-timetable", null, null, composer, 54)
            }
            // Closes the groups and layout node opened for the bottom part.
            t3.a_2.t(composer, false, true, false)
            if (scrollState.b != beforeScroll) {
                L_2.i(onBack, composer)
            }
        }
    }
}
