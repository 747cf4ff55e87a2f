/*
 * Composable body written directly against the Composer. It emits one layout node that uses a row
 * measure policy with Start arrangement and Top alignment, and inside it an image, a spacer and a
 * text. The node follows the emit protocol: startNode, then create on insertion or reuse
 * otherwise, then apply the measure policy, composition locals, key hash and modifier through
 * Updaters, then emit the children and end the node.
 */
package app.membership

import com.altezo.android.R
import app.compose.resources.UiComponents
import composition.NodeKeys
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import layouts.RowPolicies
import layouts.Spacers
import material.TextComposables
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import nodes.NodeOps
import painters.PainterResources
import app.compose.color.ColorPalette
import androidx.compose.runtime.Composer
import runtime.currentLocals
import runtime.end
import runtime.isSkipping
import runtime.keyHash
import runtime.Updaters
import widgets.ImageComposables
import androidx.compose.ui.unit.sp

/** Row with the premium-features icon followed by its caption. */
object PremiumFeaturesContent : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped and the previously emitted row stays as it was.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            // The same value is passed to the modifier call below and to the spacer between icon
            // and caption, so changing it changes both.
            val spacing = 8f
            val padded = androidx.compose.foundation.layout.a_2.l(fullWidth, spacing, 4f)
            val rowPolicy = RowPolicies.rowPolicy(Arrangement.Start, Alignment.Top, composer, 6)
            val composerImpl = composer
            val keyHash = composerImpl.keyHash
            val locals = composerImpl.currentLocals()
            val materialized = composer.materialize(padded)
            val factory = NodeOps.factory
            // inserting is true on first composition, when the node must be built from factory. On
            // recomposition the existing node at this position is reused.
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // The setters are applied in a fixed order: measure policy, locals, key hash, then the
            // materialized modifier.
            Updaters.set(composer, rowPolicy, NodeOps.setMeasurePolicy)
            Updaters.set(composer, locals, NodeOps.setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // the key hash is written again for a new node or when it changed
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                NodeKeys.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updaters.set(composer, materialized, NodeOps.setModifier)
            // The icon comes first, so it sits at the row's start, ahead of the spacer and
            // caption.
            ImageComposables.image(
                PainterResources.painter(R.drawable.ic_premium_features, composer, 0), null, null, null, null, 0.0f,
                null, composer, 48, 124,
            )
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, spacing))
            // The caption string is resolved through the composer on each composition, not held in
            // a field.
            TextComposables.text(
                UiComponents.stringResource(composer, R.string.label_discover_other_premium_features), null,
                ColorPalette.labelText, 15.sp, null, FontWeight.W600, null, 0L, null, null,
                22.5.sp, 0, false, 0, 0, null, null, composer, 200064, 6, 130002,
            )
            // end(true) closes the node opened by startNode. Leaving it out would nest every later
            // sibling inside this row.
            composerImpl.end(true)
        }
        // Unit satisfies the (Any?, Any?) -> Any? signature this object implements.
        return Unit
    }
}
