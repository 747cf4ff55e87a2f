@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.runtime.MutableState as e0_2
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import com.altezo.android.R

class CountdownContent(
    val refreshTrigger: e0_2,
    val scope: g1.m_2,
    val onHelpersChanged: () -> Unit,
    val showMap: Boolean,
    val remainingSeconds: Long,
    val changedFlags: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Nothing changed: skip the whole group
        if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            // Reading refreshTrigger before the snapshot of scope.b ties this content to its
            // changes.
            refreshTrigger.value = Unit
            val state = scope.b
            scope.f()
            val impl = composer as androidx.compose.runtime.Composer
            impl.startReplaceGroup(-2025834565)
            // arrowRef and panelRef are created in this order; swapping them would swap their
            // identities.
            val refs = scope.e().b as g1.m_2
            val arrowRef = refs.d()
            val panelRef = refs.d()
            val arrow = x0.c_2.M(R.drawable.triangle, impl, 0)
            val modifier = androidx.compose.ui.Modifier
            impl.startReplaceGroup(-2005006507)
            val panelChanged = impl.changed(panelRef)
            var arrowBlock = impl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The arrow's constraints depend on panelRef, so its block is rebuilt when panelRef
            // changes or on first use.
            if (panelChanged || arrowBlock === empty) {
                arrowBlock = ConstrainBlock(panelRef, 0)
                impl.updateRememberedValue(arrowBlock)
            }
            val arrowConstraints = arrowBlock as Function1<Any?, Unit>
            impl.endReplaceGroup()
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
            impl.startReplaceGroup(-2004998987)
            val arrowChanged = impl.changed(arrowRef)
            var panelBlock = impl.rememberedValue()
            // The panel is constrained against arrowRef; mode 1 selects the panel's layout rules
            // in ConstrainBlock.
            if (arrowChanged || panelBlock === empty) {
                panelBlock = ConstrainBlock(arrowRef, 1)
                impl.updateRememberedValue(panelBlock)
            }
            val panelConstraints = panelBlock as Function1<Any?, Unit>
            impl.endReplaceGroup()
            // Panel width is filled at 1.0f and the height wraps its content; 12 vertical padding
            // is applied on top of the 8-corner background.
            val panelModifier = ((androidx.compose.foundation.layout.c_2.p(
                        (g1.m_2.c(modifier, panelRef, panelConstraints)).fillMaxWidth(1.0f),
                        null,
                        3,
                    )).background(ColorPalette.backgroundColor, androidx.compose.foundation.shape.RoundedCornerShape(8f.dp))).padding(vertical = 12f.dp)
            val centerAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            val measurePolicy = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Top, centerAlignment, impl, 48)
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap
            val materialized = impl.materialize(panelModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Column node: create it when inserting, otherwise reuse it
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val label = UiComponents.stringResource(impl, R.string.text_countdown_1)
            val fontSize = 13.sp
            val weight = T0.l(400)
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
            D.d_2.b(impl, modifier.height(4f.dp))
            // Negative remaining time is shown as 0; for example -5 gives 0 rather than a negative
            // duration.
            val safeDuration = if (remainingSeconds < 0L) 0L else remainingSeconds
            // changedFlags and 14 passes only the change bits for the first parameter, showMap.
            TimetableComponents.drawDuration(showMap, safeDuration, impl, changedFlags and 14)
            // Closes the Column node, then the group with key -2025834565.
            impl.endNode()
            impl.endReplaceGroup()
            // onHelpersChanged is scheduled only when the constraint helper count differs from
            // before.
            if (scope.b != state) {
                U.L_2.i(onHelpersChanged, impl)
            }
        }
    }
}
