@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transit.result

import android.graphics.Color
import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.color.ColorPalette
import app.compose.theme.TitleDescriptionRow
import app.data.ColorLookup
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation

/**
 * Content lambda with two layouts: kind 0 draws route cells as a row, and any other kind draws
 * car-order pairs, whose first element is skipped.
 */
class RouteCellsContent(
    private val kind: Int,
    private val items: ArrayList<Any>,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (kind == 0) {
            // Flow row of station names, each followed by a coloured segment when a line comes next
            val changed = (changedArg as Number).toInt()
            // Skipping is allowed only when no argument changed and the composer reports it can
            // skip.
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                return
            }
            items.forEachIndexed { index, item ->
                val cell = item as EKNorikaeRouteCell
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Every item is wrapped in its own group, closed at the bottom of the loop, even
                // when the item is not a station and draws nothing.
                composerImpl.startReplaceGroup(284472309)
                if (cell is EKNorikaeRouteCellStation) {
                    val verticalAlignment = g0.b_2.k
                    val modifier = g0.o_2.a
                    val rowPolicy = D.z0_2.b(D.m_2.a, verticalAlignment, composerImpl, 48)
                    val compositeKey = composerImpl.P
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = g0.a_2.d(composerImpl, modifier)
                    val factory = F0.k_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.O) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    U.e_2.J(composerImpl, rowPolicy, F0.k_2.g)
                    U.e_2.J(composerImpl, localMap, F0.k_2.f)
                    val setCompositeKeyHash = F0.k_2.j
                    if (composerImpl.O || composerImpl.rememberedValue() != compositeKey) {
                        t3.a_2.q(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
                    }
                    U.e_2.J(composerImpl, materialized, F0.k_2.d)
                    // The weight is a constant 1.0, so this check never throws; it keeps the
                    // weight rule of the layout library.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val textModifier = androidx.compose.foundation.layout.a_2.m(
                        LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false),
                        0.0f,
                        2f,
                        1,
                    )
                    val stationName = cell.stationName
                    // Station names are 13sp, drawn in the primary text colour.
                    val fontSize = b1.v_2.y(13)
                    val fontWeight = T0.l.f
                    val textColor = ColorPalette.textPrimary
                    // lineColor starts as the text colour, so a line with no palette is drawn in
                    // that colour.
                    var lineColor = textColor
                    Q.l3_2.b(
                        stationName, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, O0.M_2(textColor, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208),
                        composerImpl, 0, 3120, 55292,
                    )
                    composerImpl.startReplaceGroup(-1760223432)
                    // The bounds check stops a read past the end when the station is the last
                    // cell.
                    if (index < items.size - 1 && items[index + 1] is EKNorikaeRouteCellLine) {
                        val spacerWidth = 8f
                        val widthModifier = androidx.compose.foundation.layout.c_2.n(modifier, spacerWidth)
                        val spacerHeight = 1f
                        D.d_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(widthModifier, spacerHeight))
                        val lineModifier = androidx.compose.foundation.layout.c_2.e(modifier, 3f)
                        val sectionPalette = (items[index + 1] as EKNorikaeRouteCellLine).sectionPalette
                        // Colour lookup falls back step by step: the section palette first, then
                        // key "0", then a fixed grey, so parseColor always receives a string.
                        if (sectionPalette != null) {
                            var color = ColorLookup.getColor(sectionPalette, false)
                            if (color == null) {
                                color = ColorLookup.getColor("0", false)
                            }
                            if (color == null) {
                                color = "#A9A9A9"
                            }
                            lineColor = n0.K_2.c(Color.parseColor(color))
                        }
                        Q.K0_2.k(
                            lineModifier, K.g_2.a(6f), lineColor, 0L, null, 0.0f,
                            RouteComposableSingletons.lineSurfaceContent, composerImpl, 1572870, 56,
                        )
                        D.d_2.b(
                            composerImpl,
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.c_2.n(modifier, spacerWidth),
                                spacerHeight,
                            ),
                        )
                    }
                    // Closes the inner line group first, then the node opened for the row.
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                }
                composerImpl.endReplaceGroup()
            }
            return
        }
        // Column listing the car order entries after the first one
        val arrangement = D.m_2.h(3f)
        val modifier = g0.o_2.a
        val columnPolicy = D.A_2.a(arrangement, g0.b_2.m, composer, 6)
        val composerImpl = composer as androidx.compose.runtime.Composer
        val compositeKey = composerImpl.P
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = g0.a_2.d(composer, modifier)
        val factory = F0.k_2.b
        composerImpl.startReusableNode()
        if (composerImpl.O) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        U.e_2.J(composer, columnPolicy, F0.k_2.g)
        U.e_2.J(composer, localMap, F0.k_2.f)
        val setCompositeKeyHash = F0.k_2.j
        if (composerImpl.O || composerImpl.rememberedValue() != compositeKey) {
            t3.a_2.q(compositeKey, composerImpl, compositeKey, setCompositeKeyHash)
        }
        U.e_2.J(composer, materialized, F0.k_2.d)
        composerImpl.startReplaceGroup(-314192837)
        val length2 = items.size
        // The loop starts at 1, so items[0] is never listed; if the list has one item or none, the
        // column is empty.
        for (i2 in 1..<length2) {
            val title = D4.a_2.o0(
                R.string.num_car_order,
                arrayOf<Any?>((items[i2] as Pair<*, *>).first),
                composer,
            )
            composerImpl.startReplaceGroup(-314184805)
            // The note line is shown only when the pair's second value is non-empty; otherwise an
            // empty string is passed.
            val note = if (((items[i2] as Pair<*, *>).second as CharSequence).length > 0) {
                D4.a_2.o0(
                    R.string.num_car_order_note,
                    arrayOf<Any?>((items[i2] as Pair<*, *>).second),
                    composer,
                )
            } else {
                ""
            }
            composerImpl.endReplaceGroup()
            TitleDescriptionRow(modifier, title, note, true, false, false, composer, 3078, 48)
        }
        // Closes the loop group first, then the column node.
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
}
