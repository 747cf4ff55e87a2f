/*
 * Emits one of four small Compose fragments, chosen by kind. Kinds 0 and 1 build a click action
 * from a callback or a NavController, remember it, and pass it to Components.actionButton. Kind 2
 * draws a row holding a weighted text label and, when highlighted, a "new" badge. Any other kind,
 * including the 3 set by the secondary constructor, draws a column with a shortened spot name in a
 * bordered chip above a map-marker icon. Every branch takes the Composer from p1 and change flags
 * from p2 and skips when nothing changed.
 */
package app.timetable.select

import U.*

import actions.NavAction
import actions.WrappedAction
import androidx.compose.foundation.layout.LayoutWeightElement
import com.altezo.android.model.AmenitySpotDTO
import common.Borders
import common.Images
import androidx.compose.ui.unit.sp
import components.Components
import androidx.compose.ui.text.font.FontWeight
import helpers.KeyHashes
import layout.Arrangements
import layout.Columns
import layout.Rows
import layout.Spacers
import material.TextBlocks
import androidx.navigation.NavController
import node.UiNodeSetters
import res.Painters
import androidx.compose.runtime.Composer
import runtime.Slots
import runtime.Updaters
import shapes.RoundedShapes
import theme.Colors
import theme.TextStyles
import ui.Alignments
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/**
 * payload must match kind: a Function0 for 0, a NavController for 1, a String for 2, and an
 * AmenitySpotDTO otherwise. A mismatch throws ClassCastException at the cast. highlighted is read
 * by every branch.
 */
public final class SpotLabelLambda(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val highlighted: Boolean,
) : Function2<Any?, Any?, Any?> {

    /**
     * Spot chips use this constructor; kind 3 falls into the else branch, which casts payload to
     * AmenitySpotDTO.
     */
    constructor(spot: AmenitySpotDTO, highlighted: Boolean) : this(3, spot, highlighted)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The branch skips only when the low two bits of the flags equal 2 and the
                // composer reports it may skip. For example, flags 6 give 6 and 3 = 2 and can
                // skip, while flags 7 give 3 and always recompose.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startGroup(369228590)
                    val onClick = payload as Function0<*>
                    val changed = impl.changed(onClick)
                    // The remembered slot holds the WrappedAction from an earlier composition. It
                    // is rebuilt only when changed reports a new onClick or the slot is still
                    // EMPTY, so the button otherwise gets the same action instance each time.
                    var action = impl.rememberedValue()
                    if (changed || action === Slots.EMPTY) {
                        action = WrappedAction(onClick, 9)
                        impl.updateRememberedValue(action)
                    }
                    val function = action as Function0<*>
                    impl.endGroup(false)
                    Components.actionButton(0, impl, function, highlighted)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startGroup(1760628538)
                    val navigator = payload as NavController
                    val changed = impl.changedInstance(navigator)
                    var action = impl.rememberedValue()
                    // changedInstance compares by identity, so a new NavController instance, even an
                    // equal one, rebuilds the action.
                    if (changed || action === Slots.EMPTY) {
                        action = NavAction(navigator, 3)
                        impl.updateRememberedValue(action)
                    }
                    val function = action as Function0<*>
                    impl.endGroup(false)
                    Components.actionButton(0, impl, function, highlighted)
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val rowPolicy = Rows.rowPolicy(Arrangements.start, Alignments.top, composer, 0)
                    val impl = composer as Composer
                    val keyHash = impl.compositeKey
                    val locals = impl.currentLocals()
                    val materialized = composer.materialize(modifier)
                    val factory = UiNodeSetters.factory
                    // The layout node must be started before the Updaters.set calls configure it.
                    // It is created on first insertion and reused on later recompositions.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(composer, rowPolicy, UiNodeSetters.setPolicy)
                    Updaters.set(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    // The key hash is written only when the node is new or the remembered value no
                    // longer equals the current compositeKey, so unchanged recompositions skip the
                    // update.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, UiNodeSetters.setModifier)
                    // When highlighted, the label uses the highlight color in bold; otherwise it
                    // uses onSurface at normal weight. The size is 15 sp either way.
                    val isNew = highlighted
                    val color = if (isNew) Colors.highlight else Colors.onSurface
                    val fontSize = 15.sp
                    val weight = if (isNew) FontWeight.Bold else FontWeight.Normal
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // Weight 1 with fill false lets the label share the row's leftover width
                    // without being forced to fill all of it, leaving room for the badge.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)
                    TextBlocks.text(payload as String, element, color, fontSize, null, weight, null, 0L, null, null, 0L,
                        2, false, 1, 0, null, null, composer, 3072, 3120, 120784)
                    // The optional badge has its own group, so adding or removing it changes only
                    // this group's contents.
                    impl.startGroup(158958876)
                    // "new" badge after the label
                    if (isNew) {
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 14f))
                        Images.image(Painters.painter(com.altezo.android.R.drawable.ic_new, composer, 0), null, null,
                            null, null, 0.0f, null, composer, 48, 124)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 2f))
                    }
                    impl.endGroup(false)
                    // endGroup(true) closes the node opened by startNode, while the false calls
                    // close plain startGroup groups.
                    impl.endGroup(true)
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignments.centerHorizontally
                    val modifier = Modifier
                    val columnPolicy = Columns.columnPolicy(Arrangements.top, alignment, composer, 48)
                    val impl = composer as Composer
                    val keyHash = impl.compositeKey
                    val locals = impl.currentLocals()
                    val materialized = composer.materialize(modifier)
                    val factory = UiNodeSetters.factory
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(composer, columnPolicy, UiNodeSetters.setPolicy)
                    Updaters.set(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, UiNodeSetters.setModifier)
                    // A null name gives an empty label. With the five-character cut below,
                    // "Platform" becomes "Platf…" and "Exit" stays unchanged.
                    val name = (payload as AmenitySpotDTO).name ?: ""
                    // long names are cut to five characters plus an ellipsis
                    val label = if (name.length > 5) name.take(5) + "\u2026" else name
                    val style = TextStyles.DEFAULT.caption
                    // Selected chips show surface-colored text on a primary background. Unselected
                    // chips invert this to highlight text on a surface background. The 2f border
                    // is primary in both cases.
                    val isSelected = highlighted
                    val textColor = if (isSelected) Colors.surface else Colors.highlight
                    val background = if (isSelected) Colors.primary else Colors.surface
                    val radius = 5f
                    // The background with a rounded shape of radius 5 is applied first, then the
                    // border of the same shape, then a_2.k with 12f.
                    TextBlocks.text(label,
                        androidx.compose.foundation.layout.a_2.k(Borders.border(androidx.compose.foundation.a_2.b(modifier,
                            background, RoundedShapes.rounded(radius)), 2f, Colors.primary, RoundedShapes.rounded(radius)), 12f),
                        textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                        65528)
                    // The marker icon is emitted after the text inside the same centered column,
                    // so it appears below the label.
                    Components.icon(com.altezo.android.R.drawable.ic_map_marker_blue, null, 0L, composer, 0, 6)
                    impl.endGroup(true)
                }
            }
        }
        return Unit
    }
}
