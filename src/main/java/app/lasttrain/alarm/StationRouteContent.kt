/*
 * Builds two horizontal rows directly through the composer. The first row holds the departure
 * marker, a gap, the departure name, a gap, the from-to icon and a trailing gap. The second row
 * holds the arrival marker, a gap and the arrival name. Both rows run the same steps: create or
 * reuse a ComposeUiNode, then set its measure policy, composition locals, key hash and modifier
 * through Updater. A change to one row's steps therefore has to be matched in the other. When the
 * test on the changed bits and composer.E() does not pass, only composer.R() is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lasttrain.alarm


import U.*
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import D.D0_2
import D.z0_2
import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.Composer
import app.lasttrain.location.LocationRouteMarkers
import app.compose.theme.v_2
import app.compose.theme.y_2
import com.altezo.android.R
import androidx.compose.ui.Modifier
import helpers.KeyHashes as NodeKeyHelper
import app.compose.color.ColorPalette
import app.history.MapConstants

/**
 * Two rows: a marker with the departure station name and the from-to icon,
 * then a marker with the arrival station name.
 * [kind] 0 draws [StationRouteMarkers], any other value [LocationRouteMarkers].
 */
internal class StationRouteContent(
    private val departureStationName: String?,
    private val arrivalStationName: String?,
    private val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 0b10 and composer.E() returns
        // true. With changed = 2 the result depends on composer.E(), while changed = 3 or 0 always
        // runs the body.
        if ((changed and 0b11) != 0b10 || !composer.E()) {
            // kind is checked separately for each marker but with the same test, so both rows
            // always take their markers from the same object.
            val departureMarker = if (kind == 0) StationRouteMarkers.departure else LocationRouteMarkers.departure
            val arrivalMarker = if (kind == 0) StationRouteMarkers.arrival else LocationRouteMarkers.arrival
            val modifier = Modifier
            // rowPadding has two uses: it is the departure row's 4 dp vertical padding and the
            // divisor for the arrival row's padding.
            val rowPadding = 4f
            val departureRowModifier = modifier.padding(vertical = rowPadding.dp)
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
            val departureRowPolicy = z0_2.b(horizontalArrangement, verticalAlignment, composer, 48)
            val composerImpl = composer
            // The key hash, resolved locals and materialized modifier are taken before the node is
            // created or reused, and the Updater calls below write them onto that node.
            val departureKeyHash = composerImpl.P
            val departureLocals = composerImpl.n()
            val departureNodeModifier = composer.materialize(departureRowModifier)
            // The node constructor and the four setter references are obtained once and reused for
            // the arrival row.
            val createNode = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(createNode)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(departureRowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(departureLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.O || composerImpl.N() != departureKeyHash) {
                NodeKeyHelper.update(departureKeyHash, composerImpl, departureKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(departureNodeModifier, setModifier)
            val rowScope = D0_2.a
            val markerColor = ColorPalette.markerColor
            // The arrival marker call uses the same color and trailing numeric arguments; only the
            // marker differs.
            K0_2.k(null, null, markerColor, 0L, null, 0f, departureMarker, composer, 1573248, 59)
            val spacing = 8f
            D.d_2.b(composer, modifier.width(spacing.dp))
            val departureTextModifier = rowScope.a(modifier, 1f, false)
            // A null departure name is passed as an empty string, so the row is still built.
            val departureName = departureStationName ?: ""
            val nameColor = ColorPalette.stationNameColor
            val nameFontSize = v_2.y(13)
            val nameFontWeight = androidx.compose.ui.text.font.FontWeight.Normal
            l3_2.b(
                departureName, departureTextModifier, nameColor, nameFontSize, null, nameFontWeight, null, 0L,
                null, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120784
            )
            D.d_2.b(composer, modifier.width(spacing.dp))
            // Only the departure row carries the from-to icon, which is loaded from its drawable
            // resource.
            y_2.q(
                x0.c_2.M(R.drawable.ic_from_to_2, composer, 0), null, null, null, null, 0f,
                null, composer, 48, 124
            )
            D.d_2.b(composer, modifier.width(spacing.dp))
            // Each row ends with composerImpl.r(true), which pairs with the composerImpl.c0() call
            // made before that row's node.
            composerImpl.r(true)
            // The arrival row's vertical padding is MapConstants.baseSpacing / 4. With a
            // baseSpacing of 16 both rows get 4 dp; any other value makes them differ.
            val arrivalRowModifier =
                modifier.padding(vertical = (MapConstants.baseSpacing / rowPadding).dp)
            val arrivalRowPolicy = z0_2.b(horizontalArrangement, verticalAlignment, composer, 48)
            val arrivalKeyHash = composerImpl.P
            val arrivalLocals = composerImpl.n()
            val arrivalNodeModifier = composer.materialize(arrivalRowModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(createNode)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(arrivalRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(arrivalLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != arrivalKeyHash) {
                NodeKeyHelper.update(arrivalKeyHash, composerImpl, arrivalKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(arrivalNodeModifier, setModifier)
            K0_2.k(null, null, markerColor, 0L, null, 0f, arrivalMarker, composer, 1573248, 59)
            D.d_2.b(composer, modifier.width(spacing.dp))
            val arrivalTextModifier = rowScope.a(modifier, 1f, false)
            // The arrival name uses the same color, size 13 and argument list as the departure
            // name.
            l3_2.b(
                arrivalStationName ?: "", arrivalTextModifier, nameColor, v_2.y(13), null, nameFontWeight, null, 0L,
                null, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120784
            )
            composerImpl.r(true)
        } else {
            composer.R()
        }
    }
}
