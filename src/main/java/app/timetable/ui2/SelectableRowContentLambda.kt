@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.ui2

import androidx.compose.ui.materialize

import D.A_2
import D.C_2

class SelectableRowContentLambda(
    val modifier: g0.r,
    val selected: Boolean,
    val interactionSource: C.l,
    val indication: T.e_2,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val content: c0.m_2,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The skip check uses bits 3 of changed; value 2 means unchanged.
        if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            // The role value 4 is passed to the selectable modifier along with selected and
            // onClick.
            val role = M0.h_2(4)
            val selectableModifier = androidx.compose.foundation.selection.b_2.a(
                modifier,
                selected,
                interactionSource,
                indication,
                enabled,
                role,
                onClick
            )
            val alignment = androidx.compose.ui.Alignment.CenterHorizontally
            val measurePolicy = A_2.a(androidx.compose.foundation.layout.Arrangement.Center, alignment, composer, 54)
            val impl = composer as androidx.compose.runtime.Composer
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap
            // The materialised modifier is the selectable one, so the whole row handles selection
            // clicks.
            val materialized = composer.materialize(selectableModifier)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // 6 is passed as the changed flags for the scope argument.
            content.invoke(C_2.a, composer, 6)
            impl.endNode()
        }
    }
}
