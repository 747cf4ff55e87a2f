/*
 * Renders a bottom-anchored choice sheet in Jetpack Compose: a clickable box that covers the area,
 * holding a column with a rounded card and a separate cancel button. The card shows the title,
 * then one row for each of message, body, caption and footnote that is non-null, with a divider
 * before each row. Every clickable area is driven by the single onClick passed in. Each area wraps
 * onClick in an OptionCallback that is remembered and rebuilt only when onClick changes. Nodes and
 * groups are emitted directly through the Composer, so each startReusableNode and
 * startReplaceGroup must be closed by a matching end call in the same order.
 */
package app.ui.dialog

import U.*

import app.collections.ComposeNodeSetters
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.compose.theme.TransitResultUtils
import app.text.ComposeUtils
import app.timetable.select.ClickAction
import app.wiring.OptionCallback
import com.altezo.android.R
import androidx.compose.ui.text.font.FontWeight
import graphics.ColorValue
import graphics.Shapes
import handlers.ClickHandlers
import androidx.compose.foundation.layout.Arrangement
import layout.BoxComposable
import layout.ColumnMeasurePolicy
import material.Divider
import material.Text
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import runtime.Updater
import shape.BorderStroke
import text.TextStyle2
import ui.Alignment
import ui.ComposedModifier
import androidx.compose.ui.Modifier

/**
 * Holds the inputs for one composition. onClick is the only value used as a remember key; the
 * other values are read fresh on every pass that is not skipped. bottomPadding goes into the sheet
 * column's modifier, maxLines is passed only to the title, and textColor affects only the footnote
 * row.
 */
class ConfirmDialogContent(
    val onClick: (Int) -> Unit,
    val bottomPadding: Float,
    val title: String,
    val maxLines: Int,
    val message: String?,
    val body: String?,
    val caption: String?,
    val footnote: String?,
    val textColor: ColorValue?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer also
        // reports that it may skip. With any other pattern, for example 0 or 1, all nodes below
        // are emitted again.
        if ((changed and 3) == 2 && (composer as Composer).isSkipping()) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val base = Modifier
            val fill = androidx.compose.foundation.layout.c_2.c
            val inset = 12f
            val outerPadded = androidx.compose.foundation.layout.a_2.l(fill, inset, 24f)
            val impl = composer as Composer

            // Outer clickable box
            impl.startReplaceGroup(-1971633933)
            // The callback is keyed on onClick alone. It is rebuilt when onClick differs from the
            // previous composition or when the slot still holds the empty marker, as on first
            // composition. Otherwise the cached instance is reused, so the modifier keeps getting
            // the same lambda.
            val onClick = this.onClick
            val outerChanged = impl.changed(onClick)
            var outerClick = impl.rememberedValue()
            val empty = ComposerEmpty.marker
            if (outerChanged || outerClick === empty) {
                outerClick = OptionCallback(2, onClick)
                impl.updateRememberedValue(outerClick)
            }
            // The cast relies on this slot holding the OptionCallback stored above. The
            // surrounding replace group keeps that slot at a fixed position for this area.
            val onOuterClick = outerClick as () -> Unit
            impl.end(false)
            // The outer box's click goes through debouncedClickable. The resulting modifier is
            // materialized against the composer below, before the node is opened.
            val outerModifier = ComposeUtils.debouncedClickable(3, outerPadded, onOuterClick, false)
            val boxPolicy = BoxComposable.boxMeasurePolicy(Alignment.topStart, false)
            // The key hash and the composition locals are read before the node starts, so they
            // belong to the box's own position and not to a child's.
            val boxKeyHash = impl.compoundKeyHash
            val boxLocals = impl.currentCompositionLocalMap()
            val boxModifier = ComposedModifier.materialize(impl, outerModifier)
            val factory = ComposeNodeSetters.factory
            // Opens the box node. It creates a new node while inserting and otherwise reuses the
            // existing one. The node stays open until the last end(true) at the bottom.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
            Updater.set(impl, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeNodeSetters.setCompositionLocalMap
            Updater.set(impl, boxLocals, setLocals)
            val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
            // The key hash is pushed to the node only on insertion or when the remembered value
            // differs from it, so recompositions where the hash is unchanged skip that setter.
            if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                ClickHandlers.updateCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeNodeSetters.setModifier
            Updater.set(impl, boxModifier, setModifier)

            // Bottom-aligned column holding the card and the cancel button
            val sheetModifier =
                ComposeUtils.debouncedClickable(
                    3,
                    androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.a_2.o(base, 0.0f, 0.0f, 0.0f, bottomPadding, 7),
                        Alignment.bottomCenter,
                    ),
                    ClickAction(23),
                    false,
                )
            // The sheet column's modifier is built from base with bottomPadding and bottomCenter,
            // and it has its own debounced ClickAction(23), separate from the outer
            // OptionCallback. Its children are placed with Arrangement.Top and Alignment.start.
            val arrangement = Arrangement.Top
            val horizontalAlignment = Alignment.start
            val sheetPolicy = ColumnMeasurePolicy.create(arrangement, horizontalAlignment, impl, 0)
            val sheetKeyHash = impl.compoundKeyHash
            val sheetLocals = impl.currentCompositionLocalMap()
            val sheetMaterialized = ComposedModifier.materialize(impl, sheetModifier)
            // Second node, nested inside the box. It is closed by the second-to-last end(true).
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, sheetPolicy, setMeasurePolicy)
            Updater.set(impl, sheetLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != sheetKeyHash) {
                ClickHandlers.updateCompositeKeyHash(sheetKeyHash, impl, sheetKeyHash, setKeyHash)
            }
            Updater.set(impl, sheetMaterialized, setModifier)

            // Rounded card with the title and the optional rows
            val cardWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val backgroundColor = ColorPalette.dialogBackground
            // The card uses ColorPalette.dialogBackground with BorderStroke.rounded(inset). The
            // cancel button later reuses the same background and rounded shape.
            val cardModifier = androidx.compose.foundation.a_2.b(cardWidth, backgroundColor, BorderStroke.rounded(inset))
            val cardPolicy = ColumnMeasurePolicy.create(arrangement, horizontalAlignment, impl, 0)
            val cardKeyHash = impl.compoundKeyHash
            val cardLocals = impl.currentCompositionLocalMap()
            val cardMaterialized = ComposedModifier.materialize(impl, cardModifier)
            // Third node, holding the title and the optional rows. It is closed by the end(true)
            // right after the footnote group.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, cardPolicy, setMeasurePolicy)
            Updater.set(impl, cardLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != cardKeyHash) {
                ClickHandlers.updateCompositeKeyHash(cardKeyHash, impl, cardKeyHash, setKeyHash)
            }
            Updater.set(impl, cardMaterialized, setModifier)

            // The title is 15 sp with weight 700. It is the only text here whose line limit comes
            // from the caller, through maxLines.
            val titleSize = TransitResultUtils.spToPacked(15)
            val titleWeight = FontWeight(700)
            val titleColor = ColorPalette.titleText
            val titleStyle = TextStyle2(titleColor, titleSize, titleWeight, 0L, null, 3, 0L, null, 16744440)
            val titleWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val spacing = 8f
            val titleModifier = androidx.compose.foundation.layout.a_2.l(titleWidth, spacing, inset)
            Text.show(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, maxLines, 0, null,
                titleStyle, impl, 0, 48, 55292,
            )

            // Each optional row sits in its own replace group, which is opened whether or not the
            // value is null. When a row switches between null and non-null, only that group is
            // replaced, and the slots of the later rows and the cancel button stay in place.
            impl.startReplaceGroup(1001151389)
            val messageText = message
            // A null message draws nothing, not even its divider. Every row that is present starts
            // with a 0.5f divider, so the first row shown is also separated from the title.
            if (messageText != null) {
                Divider.show(null, ColorPalette.divider, 0.5f, 0.0f, impl, 432, 9)
                val optionSize = TransitResultUtils.spToPacked(17)
                val optionWeight = FontWeight(400)
                val optionColor = ColorPalette.optionText
                val optionStyle = TextStyle2(optionColor, optionSize, optionWeight, 0L, null, 3, 0L, null, 16744440)
                // Only the message row puts the dialog background with Shapes.rectangle into its
                // modifier. The body, caption and footnote rows build theirs from width and inset
                // alone.
                val optionModifier =
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                            backgroundColor,
                            Shapes.rectangle,
                        ),
                        0.0f,
                        inset,
                        1,
                    )
                // Same remember pattern as the outer box, but with OptionCallback number 3. Body,
                // caption, footnote and cancel use 4, 5, 6 and 7, so each area builds its own
                // callback from the same onClick.
                impl.startReplaceGroup(1001175056)
                val optionChanged = impl.changed(onClick)
                var optionClick = impl.rememberedValue()
                if (optionChanged || optionClick === empty) {
                    optionClick = OptionCallback(3, onClick)
                    impl.updateRememberedValue(optionClick)
                }
                val onOptionClick = optionClick as () -> Unit
                impl.end(false)
                // Option rows are 17 sp text with weight 400, and they pass 0 where the title
                // passes maxLines.
                Text.show(
                    messageText, ComposeUtils.debouncedClickable(3, optionModifier, onOptionClick, false), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, optionStyle, impl, 0, 0, 65532,
                )
            }
            impl.end(false)

            impl.startReplaceGroup(1001180889)
            val bodyText = body
            if (bodyText != null) {
                Divider.show(null, ColorPalette.divider, 0.5f, 0.0f, impl, 432, 9)
                val optionSize = TransitResultUtils.spToPacked(17)
                val optionWeight = FontWeight(400)
                val optionColor = ColorPalette.optionText
                val optionStyle = TextStyle2(optionColor, optionSize, optionWeight, 0L, null, 3, 0L, null, 16744440)
                val optionModifier =
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                        0.0f,
                        inset,
                        1,
                    )
                impl.startReplaceGroup(1001202448)
                val optionChanged = impl.changed(onClick)
                var optionClick = impl.rememberedValue()
                if (optionChanged || optionClick === empty) {
                    optionClick = OptionCallback(4, onClick)
                    impl.updateRememberedValue(optionClick)
                }
                val onOptionClick = optionClick as () -> Unit
                impl.end(false)
                Text.show(
                    bodyText, ComposeUtils.debouncedClickable(3, optionModifier, onOptionClick, false), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, optionStyle, impl, 0, 0, 65532,
                )
            }
            impl.end(false)

            impl.startReplaceGroup(1001208281)
            val captionText = caption
            if (captionText != null) {
                Divider.show(null, ColorPalette.divider, 0.5f, 0.0f, impl, 432, 9)
                val optionSize = TransitResultUtils.spToPacked(17)
                val optionWeight = FontWeight(400)
                val optionColor = ColorPalette.optionText
                val optionStyle = TextStyle2(optionColor, optionSize, optionWeight, 0L, null, 3, 0L, null, 16744440)
                val optionModifier =
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                        0.0f,
                        inset,
                        1,
                    )
                impl.startReplaceGroup(1001229840)
                val optionChanged = impl.changed(onClick)
                var optionClick = impl.rememberedValue()
                if (optionChanged || optionClick === empty) {
                    optionClick = OptionCallback(5, onClick)
                    impl.updateRememberedValue(optionClick)
                }
                val onOptionClick = optionClick as () -> Unit
                impl.end(false)
                Text.show(
                    captionText, ComposeUtils.debouncedClickable(3, optionModifier, onOptionClick, false), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, optionStyle, impl, 0, 0, 65532,
                )
            }
            impl.end(false)

            impl.startReplaceGroup(1001235715)
            val footnoteText = footnote
            if (footnoteText != null) {
                Divider.show(null, ColorPalette.divider, 0.5f, 0.0f, impl, 432, 9)
                val optionSize = TransitResultUtils.spToPacked(17)
                val optionWeight = FontWeight(400)
                val customColor = textColor
                // A non-null textColor overrides ColorPalette.footnoteText. For example, passing a
                // red ColorValue makes only the footnote red, while message, body and caption keep
                // optionText.
                val optionColor = if (customColor != null) customColor.value else ColorPalette.footnoteText
                val optionStyle = TextStyle2(optionColor, optionSize, optionWeight, 0L, null, 3, 0L, null, 16744440)
                val optionModifier =
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                        0.0f,
                        inset,
                        1,
                    )
                impl.startReplaceGroup(1001257584)
                val optionChanged = impl.changed(onClick)
                var optionClick = impl.rememberedValue()
                if (optionChanged || optionClick === empty) {
                    optionClick = OptionCallback(6, onClick)
                    impl.updateRememberedValue(optionClick)
                }
                val onOptionClick = optionClick as () -> Unit
                impl.end(false)
                Text.show(
                    footnoteText, ComposeUtils.debouncedClickable(3, optionModifier, onOptionClick, false), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, optionStyle, impl, 0, 0, 65532,
                )
            }
            impl.end(false)
            // Closes the card node, so the spacer and the cancel button that follow become
            // siblings of the card inside the sheet column.
            impl.end(true)

            // The 8f spacer, taken from spacing, separates the card from the cancel button.
            BoxComposable.spacer(androidx.compose.foundation.layout.c_2.e(base, spacing), impl, 6)

            // Cancel button below the card
            val cancelText = UiComponents.stringResource(impl, R.string.cancel)
            // The cancel label comes from R.string.cancel and uses the title's size and weight, 15
            // sp and 700. Its modifier passes 16f where the option rows pass inset.
            val cancelSize = TransitResultUtils.spToPacked(15)
            val cancelWeight = FontWeight(700)
            val cancelColor = ColorPalette.cancelText
            val cancelStyle = TextStyle2(cancelColor, cancelSize, cancelWeight, 0L, null, 3, 0L, null, 16744440)
            val cancelModifier =
                androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                        backgroundColor,
                        BorderStroke.rounded(inset),
                    ),
                    0.0f,
                    16f,
                    1,
                )
            // Remembered in the same way with number 7, so the cancel button also builds its
            // callback from the same onClick as the option rows.
            impl.startReplaceGroup(-1830799881)
            val cancelChanged = impl.changed(onClick)
            var cancelClick = impl.rememberedValue()
            if (cancelChanged || cancelClick === empty) {
                cancelClick = OptionCallback(7, onClick)
                impl.updateRememberedValue(cancelClick)
            }
            val onCancelClick = cancelClick as () -> Unit
            impl.end(false)
            Text.show(
                cancelText, ComposeUtils.debouncedClickable(3, cancelModifier, onCancelClick, false), 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cancelStyle, impl, 0, 0, 65532,
            )
            impl.end(true)
            // Closes the sheet column and then the outer box, balancing the three
            // startReusableNode calls. Dropping or reordering these end calls would leave the
            // composer's groups unbalanced.
            impl.end(true)
        }
    }
}
