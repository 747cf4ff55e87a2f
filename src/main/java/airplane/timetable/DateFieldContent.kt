/*
 * Composes a LazyItemScope item: a padded row whose 1.8 weight holds a bold date label and whose
 * 8.2 weight holds a box with the formatted date. Callbacks built around onClick and
 * onDateSelected are handed to the box content. selectionMode picks both the replace-group keys
 * and the numeric arguments used to wrap those callbacks, so each mode keeps its own remembered
 * wrappers. Layout nodes open as row then box and close as box then row.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package airplane.timetable

import U.*
import runtime.*

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.timetable.select.CallbackForwarder
import com.altezo.android.R
import helpers.KeyHashes
import app.history.MapConstants
import androidx.compose.ui.text.font.FontWeight
import app.ui.dialog.ClickCallbackLambda
import app.text.SearchUiHelpers as DateFormats
import androidx.compose.foundation.layout.Arrangement
import layout.BoxLayout as BoxPolicies
import layouts.RowPolicies
import layout.RowScopeImpl
import material.Text
import node.NodeOps
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import runtime.ComposerEmpty as ComposerDefaults
import androidx.compose.runtime.LongState
import androidx.compose.runtime.Composer
import runtime.Updaters
import text.TextStyle as TextStyle2
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

class DateFieldContent(
    val dateState: LongState,
    val onClick: () -> Unit,
    val onDateSelected: (Long) -> Unit,
    val selectionMode: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked change flags equal 16 and the composer may skip, the previous row and
        // box are kept without rebuilding.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Row: "date" label and a box holding the date picker field
            val rowModifier = a_2.o(c_2.c(modifier, 1.0f), 0.0f, MapConstants.itemTopPadding, 0.0f, 0.0f, 13)
            val centerVertically = Alignment.CenterVertically
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val composerImpl = composer
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentLocalMap()
            val materializedRow = composer.materialize(rowModifier)
            val nodeConstructor = NodeOps.nodeConstructor
            // Creates the row node only while inserting and reuses it otherwise. The following
            // Updaters calls then set the policy, locals, key hash and modifier on the current
            // node.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            Updaters.set(composer, rowPolicy, setMeasurePolicy)
            val setLocals = NodeOps.setLocals
            Updaters.set(composer, rowLocals, setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is rewritten only on insertion or when the remembered hash differs from
            // the current one.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                KeyHashes.update(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updaters.set(composer, materializedRow, setModifier)
            val rowScope = RowScopeImpl.INSTANCE
            // Label weight 1.8 against the box's 10 - 1.8 = 8.2 splits the row 18% to 82%; for
            // example, an 800 px row gives the label 144 px and the box 656 px.
            val labelModifier = rowScope.weight(modifier, 1.8f, true)
            val dateLabel = UiComponents.stringResource(composer, R.string.date)
            val labelSize = 13.sp
            val labelWeight = FontWeight.Bold
            val labelColor = ColorPalette.labelColor
            Text.render(
                dateLabel, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2(labelColor, labelSize, labelWeight, 0L, null, 0, 0L, null, 16777208), composer, 0, 0, 65532
            )
            val boxModifier = rowScope.weight(modifier, 10 - 1.8f, true)
            val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash
            val boxLocals = composerImpl.currentLocalMap()
            val materializedBox = composer.materialize(boxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composer, boxPolicy, setMeasurePolicy)
            Updaters.set(composer, boxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                KeyHashes.update(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            Updaters.set(composer, materializedBox, setModifier)
            // Reading dateState.value during composition subscribes this item, so storing a new
            // date recomposes it and reformats the text.
            val timestamp = DateFormats.formatTimestamp(dateState.value, "yyyy\u5e74MM\u6708dd\u65e5(E)")
            // The group key depends on selectionMode, so switching modes replaces the group and
            // drops the wrapper remembered for the other mode instead of reusing it.
            composerImpl.startReplaceGroup(if (selectionMode == 0) 1407537971 else -74070054)
            val clickHandler = onClick
            // A different onClick than the one stored at the previous composition forces a new
            // wrapper; otherwise the stored wrapper is reused.
            val clickChanged = composerImpl.changed(clickHandler)
            var clickCallback = composerImpl.rememberedValue()
            val empty = ComposerDefaults.empty
            if (clickChanged || clickCallback === empty) {
                // Only the numeric argument passed to ClickCallbackLambda differs between mode 0
                // and the other modes.
                clickCallback = if (selectionMode == 0) {
                    ClickCallbackLambda(clickHandler, 5)
                } else {
                    ClickCallbackLambda(clickHandler, 8)
                }
                composerImpl.updateRememberedValue(clickCallback)
            }
            val onDateClick = clickCallback as () -> Unit
            composerImpl.endGroup(false)
            composerImpl.startReplaceGroup(if (selectionMode == 0) 1407541785 else -74065856)
            // onDateSelected is viewed as a one-argument function returning Any? so it can be
            // handed to CallbackForwarder.
            val selectHandler = onDateSelected as (Any?) -> Any?
            val selectChanged = composerImpl.changed(selectHandler)
            var selectCallback = composerImpl.rememberedValue()
            if (selectChanged || selectCallback === empty) {
                selectCallback = if (selectionMode == 0) {
                    CallbackForwarder(7, selectHandler)
                } else {
                    CallbackForwarder(9, selectHandler)
                }
                composerImpl.updateRememberedValue(selectCallback)
            }
            val onDatePicked = selectCallback as (Long) -> Unit
            composerImpl.endGroup(false)
            // The formatted date and both remembered callbacks go to c_2.d, the box's only
            // content.
            com.bumptech.glide.c_2.d(timestamp, null, false, onDateClick, onDatePicked, composer, 0, 6)
            // Closes the box node, then the row node. Reversing these two calls would break the
            // nesting opened by the two startReusableNode calls.
            composerImpl.endGroup(true)
            composerImpl.endGroup(true)
        }
    }
}
