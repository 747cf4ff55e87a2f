/*
 * Renders route detail content as a three-argument composable function whose kind selects the
 * layout. With kind 0 the items are route cells, and each station cell yields a node holding its
 * name in bold 13 sp text. When the next cell is a line, the node also gets a 3 dp high rounded
 * shape coloured from that line's palette, placed between two 8 by 1 dp modifiers. Any other kind
 * reads items as pairs of car number and note and turns each into a TitleDescriptionRow inside a
 * node with 3 dp spacing. Both branches set up their node by hand, writing measure policy,
 * composition locals, composite key hash and modifier in that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transit.result


import U.*
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.graphics.Color
import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.color.ColorPalette
import app.compose.theme.TitleDescriptionRow
import app.data.ColorLookup
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation

class RouteCellsContent(
    private val kind: Int,
    private val items: ArrayList<Any>,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        // The second argument must be a Composer, and in the kind 0 branch the third must be a
        // Number holding change bits; scope is never read.
        val composer = composerArg as Composer
        if (kind == 0) {
            // Flow row of station names, each followed by a coloured segment when a line comes next
            val changed = (changedArg as Number).toInt()
            // Returns early only when changed masked with 0x11 gives 16 and E() is true, after
            // calling R(); for example changed 0x12 masks to 0x10 and may skip, while 0x11 masks
            // to 0x11 and always draws.
            if ((changed and 0x11) == 16 && (composer as Composer).E()) {
                (composer as Composer).R()
                return
            }
            // Only station cells produce output; a line cell serves as the colour source for the
            // station before it.
            items.forEachIndexed { index, item ->
                val cell = item as EKNorikaeRouteCell
                val composerImpl = composer as Composer
                composerImpl.Y(284472309)
                if (cell is EKNorikaeRouteCellStation) {
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val modifier = androidx.compose.ui.Modifier
                    val rowPolicy = D.z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composerImpl, 48)
                    val compositeKey = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = composerImpl.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when O is set or when N() returns something other
                    // than compositeKey, so an unchanged key is not written again.
                    if (composerImpl.O || composerImpl.N() != compositeKey) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The name takes the remaining row width through weight 1 with fill false,
                    // plus 2 dp of vertical padding, so the fixed-width modifiers after it keep
                    // their size.
                    val textModifier = (LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)).padding(vertical = 2f.dp)
                    val stationName = cell.stationName
                    val fontSize = 13.sp
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    val textColor = ColorPalette.textPrimary
                    // lineColor starts as the text colour and keeps it when the following line
                    // cell has no palette.
                    var lineColor = textColor
                    Q.l3_2.b(
                        stationName, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, O0.M_2(textColor, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208),
                        composerImpl, 0, 3120, 55292,
                    )
                    composerImpl.Y(-1760223432)
                    // The bar and its modifiers appear only if a next cell exists and is a line;
                    // the last item, or a station followed by another station, gets just its name.
                    if (index < items.size - 1 && items[index + 1] is EKNorikaeRouteCellLine) {
                        val spacerWidth = 8f
                        val widthModifier = modifier.width(spacerWidth.dp)
                        val spacerHeight = 1f
                        D.d_2.b(composerImpl, widthModifier.height(spacerHeight.dp))
                        // lineModifier fixes only the height at 3 dp; its width is not set here.
                        val lineModifier = modifier.height(3f.dp)
                        val sectionPalette = (items[index + 1] as EKNorikaeRouteCellLine).sectionPalette
                        if (sectionPalette != null) {
                            // The colour falls back in steps: the palette's own entry, then the
                            // entry for key "0", then the fixed hex string; an unknown palette
                            // with no "0" entry ends at "#A9A9A9".
                            var color = ColorLookup.getColor(sectionPalette, false)
                            if (color == null) {
                                color = ColorLookup.getColor("0", false)
                            }
                            if (color == null) {
                                color = "#A9A9A9"
                            }
                            // Color.parseColor turns the hex text into an ARGB int and throws
                            // IllegalArgumentException if the lookup returns text it cannot parse.
                            lineColor = n0.K_2.c(Color.parseColor(color))
                        }
                        Q.K0_2.k(
                            lineModifier, androidx.compose.foundation.shape.RoundedCornerShape(6f.dp), lineColor, 0L, null, 0.0f,
                            RouteComposableSingletons.lineSurfaceContent, composerImpl, 1572870, 56,
                        )
                        D.d_2.b(
                            composerImpl,
                            modifier.width(spacerWidth.dp).height(spacerHeight.dp),
                        )
                    }
                    composerImpl.r(false)
                    composerImpl.r(true)
                }
                composerImpl.r(false)
            }
            return
        }
        // Column listing the car order entries after the first one
        val arrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(3f.dp)
        val modifier = androidx.compose.ui.Modifier
        val columnPolicy = D.A_2.a(arrangement, androidx.compose.ui.Alignment.Start, composer, 6)
        val composerImpl = composer as Composer
        val compositeKey = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = composer.materialize(modifier)
        val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.l0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.O || composerImpl.N() != compositeKey) {
            app.ui2.AppUiUtils.updateCompositeKeyHash(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        composerImpl.Y(-314192837)
        val length2 = items.size
        // The range starts at 1, so items[0] is never shown; with 3 items, positions 1 and 2 are
        // rendered, and with 0 or 1 items the body never runs.
        for (position in 1..<length2) {
            // Each item must be a Pair; its first value fills num_car_order and its second must be
            // a CharSequence.
            val title = app.ui.UiHelpers.formatString(
                R.string.num_car_order,
                arrayOf<Any?>((items[position] as Pair<*, *>).first),
                composer,
            )
            composerImpl.Y(-314184805)
            // A note is formatted only for a non-empty second value, an empty one yields an empty
            // note, and a null second value fails the cast.
            val note = if (((items[position] as Pair<*, *>).second as CharSequence).length > 0) {
                app.ui.UiHelpers.formatString(
                    R.string.num_car_order_note,
                    arrayOf<Any?>((items[position] as Pair<*, *>).second),
                    composer,
                )
            } else {
                ""
            }
            composerImpl.r(false)
            // The title and the possibly empty note become one TitleDescriptionRow with the bare
            // Modifier.
            TitleDescriptionRow(modifier, title, note, true, false, false, composer, 3078, 48)
        }
        composerImpl.r(false)
        composerImpl.r(true)
    }
}
