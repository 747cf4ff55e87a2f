/*
 * Composes one item of a horizontal lazy list. The item is a fixed-width box holding a rounded
 * card, and inside the card is a centred column with the entry's kind, a divider and its
 * destination label. The card scrolls vertically, draws a scrollbar through ScrollFadeDrawLambda
 * and joins nested scrolling. LazyRowContentBuilder creates one instance for the whole row, so
 * every item shares the same ScrollState and connection. The lazy list calls invoke with the item
 * scope and the index. Each layout node is emitted by hand in a fixed order: start, create or
 * reuse, then set the measure policy, locals, key hash and modifier.
 */
package app.timetable.ui

import U.*

import app.compose.color.ColorPalette
import app.compose.theme.ScrollModifiers
import app.compose.theme.TransitComposables
import app.palette.PaletteColors
import app.ui.dialog.ScrollFadeDrawLambda
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import androidx.compose.ui.text.font.FontWeight
import graphics.ColorConstants
import helpers.ComposeHelpers
import kotlin.text.StringsKt
import androidx.compose.foundation.layout.Arrangement
import layout.BoxLayout
import layout.ColumnLayout
import material.DividerKt
import material.TextKt
import node.NodeOperations
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import runtime.ComposerCompanion
import androidx.compose.foundation.ScrollState
import shape.RoundedCorners
import style.TextAlign
import text.TextStyle
import ui.Alignment
import ui.ComposedModifier
import androidx.compose.ui.Modifier

// Lazy-row item: a card with the train kind, a divider and the destination label of one timetable entry.
class DirectionItemContent(
    val items: MutableList<TimetableData?>,
    val directionName: String,
    val itemWidth: Float,
    val scrollState: ScrollState,
    val nestedScrollConnection: ItemNestedScrollConnection,
) : Function4<androidx.compose.foundation.lazy.a_2, Int, Composer, Int, Unit> {
    /**
     * p1 is the lazy item scope, p2 the item index and p4 the incoming change flags.
     */
    override fun invoke(p1: androidx.compose.foundation.lazy.a_2, p2: Int, p3: Composer, p4: Int) {
        val index = p2
        val composer = p3 as Composer
        var dirty = p4
        // When the caller left a parameter's bits empty, they are filled in from the composer: 4
        // or 2 for the scope, and 32 or 16 for the index.
        if ((p4 and 6) == 0) {
            dirty = (if (composer.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 48) == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
        // Skipping needs the masked value to be exactly 146: bits 2, 16 and 128 set and the lowest
        // bit clear. If the index changed, 32 replaces 16, the masked value becomes 130 and the
        // item recomposes.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Has no bounds check. The index comes from the lazy list, which LazyRowContentBuilder
            // sizes to items.size.
            val item = items[index]
            composer.startReplaceGroup(-551801353)
            // A name of exactly two spaces falls back to directionName. Any other name for which
            // StringsKt.i(name, "行き") is false gets "行き" appended, so "X" can become "X行き". A
            // missing item, station or name gives an empty string.
            val directionLabel = item?.stationTo?.name.let { if (it == "  ") directionName else if (it != null && !StringsKt.i(it, "行き")) it + "行き" else it ?: "" }

            // Outer box with the item width
            val modifier = Modifier
            val boxModifier = androidx.compose.foundation.layout.c_2.n(modifier, itemWidth)
            val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.TopStart, false)
            // The key hash, the locals and the materialized modifier are read before the node
            // starts, because the setters below apply them to it.
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap()
            val boxMaterialized = ComposedModifier.materialize(composer, boxModifier)
            val factory = NodeOperations.Constructor
            // Starts the box node: it is created when the composer is inserting and reused
            // otherwise, and the setters that follow act on that node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOperations.SetMeasurePolicy
            ComposeUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
            val setLocals = NodeOperations.SetCompositionLocalMap
            ComposeUtils.setNodeValue(composer, boxLocals, setLocals)
            val setKeyHash = NodeOperations.SetCompositeKeyHash
            // Applies the key hash only when inserting or when the remembered hash differs, so an
            // unchanged hash causes no write.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = NodeOperations.SetModifier
            ComposeUtils.setNodeValue(composer, boxMaterialized, setModifier)

            // Card background, padding and scrollbar
            val cardModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val cardColor = ColorPalette.cardBackground
            // The same corner size shapes the card background and is also passed to the scrollbar
            // draw block.
            val cornerSize = 4f
            val background = androidx.compose.foundation.a_2.b(cardModifier, cardColor, RoundedCorners.roundedCornerShape(cornerSize))
            val padding = 12f
            val padded = androidx.compose.foundation.layout.a_2.l(background, padding, padding)
            composer.startReplaceGroup(-27319425)
            val thumbColor = ColorConstants.Gray
            composer.startReplaceGroup(1391179621)
            // The draw block is rebuilt only when the scroll state or one of its constant
            // arguments reports a change, or when nothing is remembered yet. Otherwise the cached
            // instance is reused.
            val invalid = composer.changed(scrollState) or composer.changed(8.0f) or composer.changed(4.0f) or
                composer.changed(cornerSize) or composer.changed(thumbColor)
            var drawBlock = composer.rememberedValue()
            val empty = ComposerCompanion.Empty
            if (invalid || drawBlock === empty) {
                drawBlock = ScrollFadeDrawLambda(scrollState, 8.0f, 4.0f, cornerSize, 0.0f, thumbColor)
                composer.updateRememberedValue(drawBlock)
            }
            val drawScrollbar = drawBlock as Function1<Any?, Unit>
            // The first end closes the inner draw-block group and the second closes the outer one,
            // matching the two starts above.
            composer.end(false)
            val withScrollbar = androidx.compose.ui.draw.a_2.c(padded, drawScrollbar)
            composer.end(false)
            val scrolled = ScrollModifiers.verticalScroll(withScrollbar, scrollState)
            composer.startReplaceGroup(1904880884)
            // Unlike the draw block, the connection is remembered with no keys. The first instance
            // passed in is kept for the life of this slot, and later nestedScrollConnection values
            // are not used.
            var connection = composer.rememberedValue()
            if (connection === empty) {
                connection = nestedScrollConnection
                composer.updateRememberedValue(connection)
            }
            val rememberedConnection = connection as ItemNestedScrollConnection
            composer.end(false)
            val nested = androidx.compose.ui.input.nestedscroll.a_2.a(scrolled, rememberedConnection, null)

            // Column with the kind, divider and destination
            val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap()
            val columnMaterialized = ComposedModifier.materialize(composer, nested)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
            ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)

            // A missing item leaves the kind line empty. The kind colour comes from the entry's
            // kindPalette.
            val kindText = item?.kind ?: ""
            val kindFontSize = TransitComposables.sp(13)
            val kindWeight = FontWeight(700)
            val kindColor = PaletteColors.kindColor(item?.kindPalette, true)
            val kindStyle = TextStyle(kindColor, kindFontSize, kindWeight, 0L, null, 5, 0L, null, 16744440)
            TextKt.Text(kindText, null, 0L, 0L, null, null, null, 0L, null, TextAlign(5), 0L, 0, false, 0, 0, null, kindStyle, composer, 0, 0,
                65022)
            DividerKt.HorizontalDivider(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 8f,
                1), ColorPalette.dividerColor, 1f, 0.0f, composer, 438, 8)
            val labelFontSize = TransitComposables.sp(13)
            val labelWeight = FontWeight(400)
            val labelColor = ColorPalette.textColor
            val labelStyle = TextStyle(labelColor, labelFontSize, labelWeight, 0L, null, 5, 0L, null, 16744440)
            TextKt.Text(directionLabel, null, 0L, 0L, null, null, null, 0L, null, TextAlign(5), 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0,
                65022)
            ComposeHelpers.endNodes(composer, true, true, false)
        }
    }
}
