/*
 * Two shared composable bodies chosen by kind: kind 0 builds a layout node with a center-aligned
 * box measure policy holding bold 13sp text from a string resource, and any other kind emits only
 * a Spacer. Both skip their work when the changed flags and the composer show that nothing needs
 * recomposing.
 */
package app.transit.result

import material.TextComposables

import androidx.compose.runtime.Composer
import runtime.RuntimeHelpers

import androidx.compose.foundation.layout.c_2

import layout.BoxLayout
import layout.Spacers

import node.UiNodeOps

import app.compose.resources.UiComponents
import app.compose.theme.TransitResultUtils
import support.ComposeSupport

import ui.Alignment
import ui.EmptyModifier
import androidx.compose.ui.materialize

import androidx.compose.ui.text.TextStyle as TextStyle2

import com.altezo.android.R

import androidx.compose.ui.text.font.FontWeight

class ContentLambda(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 0) {
            val composer = p1 as Composer
            // Skips only when the low two bits of p2 equal 2 and the composer is skipping; for
            // example p2 of 2 skips, while 3 or 0 runs the body.
            if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            } else {
                // Full-size box node with a centered label
                val fill = c_2.c
                val measurePolicy = BoxLayout.boxMeasurePolicy(Alignment.Center, false)
                val impl = composer as Composer
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = composer.materialize(fill)
                val nodeFactory = UiNodeOps.Constructor
                // The reusable node opened here is closed by end(true) below; a node is created
                // only while inserting, and otherwise the existing one is reused.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.update(composer, measurePolicy, UiNodeOps.SetMeasurePolicy)
                RuntimeHelpers.update(composer, localMap, UiNodeOps.SetResolvedCompositionLocals)
                val setKeyHash = UiNodeOps.SetCompositeKeyHash
                // The key hash is written only when inserting or when the remembered value differs
                // from the current hash, so an unchanged hash causes no update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeSupport.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeHelpers.update(composer, materialized, UiNodeOps.SetModifier)
                // The text is emitted after the node's policy, locals and modifier are set and
                // before end(true), so it becomes the node's child.
                TextComposables.Text(
                    UiComponents.stringResource(composer, R.string.book_torvofen), null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle2(0L, TransitResultUtils.spToPacked(13), FontWeight.Bold, 0L, null, 3, 0L, null, 16744441),
                    composer, 0, 0, 65534,
                )
                impl.end(true)
            }
        } else {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                (composer as Composer).skipToGroupEnd()
            } else {
                Spacers.Spacer(composer, c_2.e(c_2.n(EmptyModifier.INSTANCE, 20), 3))
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val content = ContentLambda(0)

        @JvmField
        val preview = ContentLambda(1)
    }
}
