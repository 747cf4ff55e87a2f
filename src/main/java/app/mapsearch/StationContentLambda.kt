/*
 * Draws station content in Compose, picking a layout by a fixed kind value. Kind 0 emits a row
 * node by hand: it creates or reuses the node, then sets the measure policy, composition locals,
 * key hash and modifier. Inside the row it places the station icon, the bold name and the
 * formatted distance. Any other kind draws only the station name as a title. Both paths skip work
 * when the low change bits allow it and the composer is skipping.
 */
package app.mapsearch

import U.*

import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import common.CommonTexts
import androidx.compose.ui.text.font.FontWeight
import keys.NodeKeys
import layout.Arrangements
import layout.RowMeasurePolicies
import layout.RowScopeInstance
import layout.Spacers
import material.Texts
import node.NodeSetters
import painter.PainterResources
import androidx.compose.runtime.Composer
import runtime.ComposerHelpers
import strings.StringResources
import app.compose.color.ColorPalette
import uicore.Alignments
import uicore.ComposedModifiers
import uicore.EmptyModifier
import uikit.Images
import uikit.TextUnits
import kotlin.jvm.functions.Function2

class StationContentLambda(
    private val station: EKStationDTO,
    private val kind: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Only the lowest two bits of the flags are tested, and a value of exactly 2 is the one case
     * that allows skipping.
     */
    override fun invoke(composer: Composer?, edgeToEdge: Int) {
        when (this.kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((edgeToEdge and 3) == 2 && (composer as Composer).isSkipping()) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Inline row: padded, vertically centred, with icon, station name and distance.
                    val modifier = EmptyModifier.INSTANCE
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 12f, 16f)
                    // The row lays children out from the start and centres them vertically.
                    val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.Start, Alignments.CenterVertically, composer, 48)
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materializeModifier(composer, padded)
                    val factory = NodeSetters.Constructor
                    // This call opens a node that must be closed by the end(true) call below;
                    // without the pairing the composer's group structure breaks.
                    composerImpl.startReusableNode()
                    // On first composition a new node is built from the factory; on recomposition
                    // the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerHelpers.updateNode(composer, measurePolicy, NodeSetters.SetMeasurePolicy)
                    ComposerHelpers.updateNode(composer, localMap, NodeSetters.SetCompositionLocalMap)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged hash is not set again.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeKeys.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    // The materialized modifier supplies the padding set up above.
                    ComposerHelpers.updateNode(composer, materialized, NodeSetters.SetModifier)
                    val rowScope = RowScopeInstance.INSTANCE
                    Images.Image(PainterResources.painterResource(station.icon, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
                    val gap = 8f
                    Spacers.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, gap))
                    // A weight of 1 with fill enabled gives the name all the width left over. This
                    // pushes the distance text to the row's end.
                    val weighted = rowScope.weight(modifier, 1.0f, true)
                    val stationName = station.stationName
                    // A missing name is shown as an empty string and is not skipped, so the
                    // spacers still appear.
                    val name = stationName ?: ""
                    val fontSize = TextUnits.sp(15)
                    Texts.Text(
                        name, weighted, ColorPalette.stationNameColor, fontSize, null, FontWeight(700), null, 0L, null,
                        null, 0L, 2, false, 3, 0, null, null, composer, 200064, 3120, 120784
                    )
                    Spacers.Spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, gap))
                    // A null distance is passed into the format string as an empty string.
                    val distance = station.distance
                    Texts.Text(
                        StringResources.stringResource(R.string.label_range_m, arrayOf<Any>(distance ?: ""), composer),
                        null, ColorPalette.distanceColor, TextUnits.sp(15), null, FontWeight(700), null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    // Closes the node opened above.
                    composerImpl.end(true)
                }
            }

            else -> {
                // Same skip test as the row branch, applied to the title-only layout.
                if ((edgeToEdge and 3) == 2 && (composer as Composer).isSkipping()) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // A null name renders as an empty title.
                    val stationName = this.station.stationName
                    CommonTexts.TitleText(stationName ?: "", composer, 0)
                }
            }
        }
    }
}
