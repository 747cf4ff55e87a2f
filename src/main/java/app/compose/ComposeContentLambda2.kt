@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.ui.materialize

import D.D0_2
import D.z0_2
import Q.K0_2
import Q.l3_2
import android.graphics.Color
import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.color.ColorPalette
import app.data.ColorLookup
import app.home.screen.TabNavigationAction
import app.map.MarkerSingletons
import app.route.compose.RouteComposables
import app.theme.Dimens
import app.ui.ClickHandlers
import app.ui.PremiumComposables
import com.altezo.android.model.NoticeDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.SupportListCellDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.HowToCancelModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.google.maps.android.compose.MarkerKt
import com.google.maps.android.compose.MarkerState
import kotlin.ranges.coerceAtMost
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

/** Composable content lambdas, selected by [branch], each working on [target]. */
class ComposeContentLambda2(
    @JvmField val target: Any?,
    @JvmField val branch: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (branch) {
        // With the low two bits at 2, nothing this lambda reads has changed; if the composer
        // allows skipping, the whole body is skipped.
        0 -> if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
            composer.skipToGroupEnd()
        } else {
            val viewModel = target as TimetableViewModel
            TimetableComposables.TimetableContent(
                viewModel.timetableStation,
                viewModel.timetableTrainData,
                composer,
                0
            )
        }
        1 -> if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val columnPolicy = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val composerImpl = composer as androidx.compose.runtime.Composer
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocalMap = composerImpl.currentCompositionLocalMap
            val columnModifier = composer.materialize(modifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Column node
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written when the node is new or the stored hash differs, so an
            // unchanged node keeps its slot.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, setModifier)
            // Box node filling the remaining height
            val weightedModifier = D.C_2.b(modifier, 1.0f)
            val boxPolicy = D.t_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val boxModifier = composer.materialize(weightedModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, setModifier)
            // The content gets the inverse of the premium flag, so non-premium users drive the
            // true case.
            PremiumComposables.premiumContent(!(target as HowToCancelModel).isUserPremium, composer, 48)
            // The first close ends the box and the second the column, in reverse order of opening.
            composerImpl.endNode()
            composerImpl.endNode()
        }
        2 -> if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
            composer.skipToGroupEnd()
        } else {
            val latLng = (target as StationDTO).latLng
            // A station with no coordinates draws no marker.
            if (latLng != null) {
                MarkerKt.MarkerComposable_Khg_OnI(
                    arrayOf<Any>(), MarkerState(latLng), null, 0.0f, 0L,
                    false, false, 0L, 0.0f, null, null, null, false, 0.0f, null, null, null, null,
                    MarkerSingletons.stationMarker, composer, MarkerState.`$stable` shl 3, 100663296, 262140
                )
            }
        }
        3 -> if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(1969659361)
            val navController = target as androidx.navigation.NavHostController
            val controllerChanged = composerImpl.changedInstance(navController)
            var onClick = composerImpl.rememberedValue()
            // The click action is cached in the composer slot and rebuilt only when the controller
            // changes or the slot is still empty, so recomposition keeps the same lambda.
            if (controllerChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = TabNavigationAction(navController, 0)
                composerImpl.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val action = onClick as Function0<Unit>
            // Closes the group opened with key 1969659361 before the clickable is built.
            composerImpl.endReplaceGroup()
            b1.i_2.d(ClickHandlers.debouncedClickable(3, modifier, action, false), composerImpl, 0)
        }
        4 -> if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
            composer.skipToGroupEnd()
        } else {
            val routeModel = target as EKNorikaeRouteModel
            routeModel.cellList.forEachIndexed { index, cell ->
                val composerImpl = composer as androidx.compose.runtime.Composer
                composerImpl.startReplaceGroup(-437030408)
                if (cell is EKNorikaeRouteCellStation) {
                    val modifier = androidx.compose.ui.Modifier
                    val rowModifier = androidx.compose.ui.layout.a_2.c(modifier, cell.stationName)
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composerImpl, 48)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composerImpl.materialize(rowModifier)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Row node for the station
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Cell type 3 gets the first weight and every other cell type the second.
                    val fontWeight = if (cell.cellType == 3) T0.l.c else T0.l.f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 2f, 1)
                    // the weight must be positive
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val weightedModifier = paddedModifier.g(
                        LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)
                    )
                    val stationName = cell.stationName
                    val textSize = androidx.compose.ui.unit.TextUnit(13f, androidx.compose.ui.unit.TextUnitType.Sp)
                    val textColor = ColorPalette.routeText
                    l3_2.b(
                        stationName, weightedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, O0.M_2(textColor, textSize, fontWeight, 0L, null, 0, 0L, null, 16777208), composerImpl, 0, 3120,
                        55292
                    )
                    composerImpl.startReplaceGroup(521734980)
                    // Line bar towards the following line cell
                    if (index < routeModel.cellList.size - 1
                        && routeModel.cellList[index + 1] is EKNorikaeRouteCellLine
                    ) {
                        val railType = cell.railType
                        val lineColor: Long
                        // Rail types 1 and 2 always use the fixed rail colour; any other type
                        // takes its colour from the next line cell's section palette.
                        if (railType != 1 && railType != 2) {
                            val sectionPalette = (routeModel.cellList[index + 1] as EKNorikaeRouteCellLine).sectionPalette
                            if (sectionPalette == null) {
                                lineColor = ColorPalette.accent
                            } else {
                                // Falls back first to the code for "0", then to a fixed grey, so
                                // parseColor never gets null.
                                var colorCode = ColorLookup.colorCode(sectionPalette, false)
                                if (colorCode == null) {
                                    colorCode = ColorLookup.colorCode("0", false)
                                }
                                if (colorCode == null) {
                                    colorCode = "#A9A9A9"
                                }
                                // parseColor throws IllegalArgumentException on a code it cannot
                                // read, so every code from ColorLookup must be a colour string.
                                lineColor = n0.K_2.c(Color.parseColor(colorCode))
                            }
                        } else {
                            lineColor = ColorPalette.railLine
                        }
                        val spacerWidth = 8f
                        val widthModifier = modifier.width((spacerWidth).dp)
                        val spacerHeight = 1f
                        D.d_2.b(composerImpl, widthModifier.height((spacerHeight).dp))
                        K0_2.k(
                            modifier.height((3f).dp), K.g_2.a(6), lineColor, 0L, null,
                            0.0f, RouteComposables.lineMarker, composerImpl, 1572870, 56
                        )
                        D.d_2.b(
                            composerImpl,
                            modifier.width((spacerWidth).dp).height((spacerHeight).dp)
                        )
                    }
                    // Closes the group opened just before the bar check, then the station row
                    // node.
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                }
                // Closes the group opened for each cell, whether or not it is a station, so opens
                // and closes stay matched for every cell.
                composerImpl.endReplaceGroup()
            }
        }
        5 -> if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val verticalPadding = 4f
            val departureRowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, verticalPadding, 1)
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val arrangement = androidx.compose.foundation.layout.Arrangement.Start
            val departureRowPolicy = z0_2.b(arrangement, verticalAlignment, composer, 48)
            val composerImpl = composer as androidx.compose.runtime.Composer
            val departureKeyHash = composerImpl.compoundKeyHash
            val departureLocalMap = composerImpl.currentCompositionLocalMap
            val departureModifier = composer.materialize(departureRowModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Row node for the departure station
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(departureRowPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(departureLocalMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != departureKeyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(departureKeyHash, composerImpl, departureKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(departureModifier, setModifier)
            val rowScope = D0_2.a
            val markerTint = ColorPalette.markerTint
            K0_2.k(null, null, markerTint, 0L, null, 0.0f, RouteComposables.departureMarker, composer, 1573248, 59)
            val spacing = 8f
            D.d_2.b(composer, modifier.width((spacing).dp))
            val departureNameModifier = rowScope.a(modifier, 1.0f, false)
            var arrivalName: String? = null
            val norikaeModel = target as EKNorikaeModel?
            val departureName: String?
            val stations = norikaeModel?.stations
            // Index 1 is read as the departure station, so index 0 is never shown here; a null
            // model, null list or null entry leaves departureName null.
            val departureStation = stations?.get(1)
            if (departureStation != null) {
                departureName = departureStation.nameFinal
            } else {
                departureName = null
            }
            // toString on a null String gives the text "null", so a missing departure station
            // shows the word null rather than an empty label.
            val departureText = departureName.toString()
            val stationTextColor = ColorPalette.stationText
            val textSize = androidx.compose.ui.unit.TextUnit(13f, androidx.compose.ui.unit.TextUnitType.Sp)
            val bold = T0.l.c
            l3_2.b(
                departureText, departureNameModifier, stationTextColor, textSize, null, bold, null, 0L, null, null, 0L,
                2, false, 1, 0, null, null, composer, 200064, 3120, 120784
            )
            D.d_2.b(composer, modifier.width((spacing).dp))
            b1.y_2.q(
                x0.c_2.M(com.altezo.android.R.drawable.ic_from_to_2, composer, 0), null, null, null, null,
                0.0f, null, composer, 48, 124
            )
            D.d_2.b(composer, modifier.width((spacing).dp))
            // Closes the departure row before the arrival row opens, so the two rows are siblings
            // rather than nested.
            composerImpl.endNode()
            val arrivalRowModifier = androidx.compose.foundation.layout.a_2.m(
                modifier, 0.0f, Dimens.rowPadding / verticalPadding, 1
            )
            val arrivalRowPolicy = z0_2.b(arrangement, verticalAlignment, composer, 48)
            val arrivalKeyHash = composerImpl.compoundKeyHash
            val arrivalLocalMap = composerImpl.currentCompositionLocalMap
            val arrivalModifier = composer.materialize(arrivalRowModifier)
            // Row node for the arrival station
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(arrivalRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(arrivalLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != arrivalKeyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(arrivalKeyHash, composerImpl, arrivalKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(arrivalModifier, setModifier)
            K0_2.k(null, null, markerTint, 0L, null, 0.0f, RouteComposables.arrivalMarker, composer, 1573248, 59)
            D.d_2.b(composer, modifier.width((spacing).dp))
            val arrivalNameModifier = rowScope.a(modifier, 1.0f, false)
            if (norikaeModel != null) {
                val arrivalStations = norikaeModel.stations
                if (arrivalStations != null) {
                    // Index 2 is read as the arrival station, one past the departure entry at
                    // index 1.
                    val arrivalStation = arrivalStations.get(2)
                    if (arrivalStation != null) {
                        arrivalName = arrivalStation.nameFinal
                    }
                }
            }
            // As with the departure name, a missing model, list or entry at index 2 shows the text
            // "null".
            l3_2.b(
                arrivalName.toString(), arrivalNameModifier, stationTextColor, androidx.compose.ui.unit.TextUnit(13f, androidx.compose.ui.unit.TextUnitType.Sp), null, bold, null, 0L, null,
                null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120784
            )
            composerImpl.endNode()
        }
        6 -> if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
            composer.skipToGroupEnd()
        } else {
            val btnTitle = (target as NoticeDTO).btnTitle
            // A missing button title shows as an empty label, not the word null.
            val title = btnTitle ?: ""
            val textColor = ColorPalette.buttonText
            val textSize = androidx.compose.ui.unit.TextUnit(15f, androidx.compose.ui.unit.TextUnitType.Sp)
            val fontWeight = T0.l.f
            l3_2.b(
                title,
                androidx.compose.ui.Modifier.fillMaxWidth(1.0f).padding((8f).dp),
                textColor, textSize, null, fontWeight, null, 0L, null, Z0.i_2(3), 0L, 0, false, 0, 0, null, null,
                composer, 200112, 0, 130512
            )
        }
        else -> if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
            composer.skipToGroupEnd()
        } else {
            val cellDto = target as SupportListCellDTO
            val newText = cellDto.newText
            // The label is drawn only for a non-empty newText; null and "" show nothing.
            if (newText != null && newText.length != 0) {
                val currentNewText = cellDto.newText
                // newText is read again here, so the elvis operator guards against it turning null
                // between the two reads.
                val label = currentNewText ?: ""
                val textColor = ColorPalette.accent
                val textSize = androidx.compose.ui.unit.TextUnit(10f, androidx.compose.ui.unit.TextUnitType.Sp)
                val fontWeight = T0.l.f
                val modifier = androidx.compose.ui.Modifier
                val horizontalPadding = 6f
                val outerModifier = androidx.compose.foundation.layout.a_2.m(modifier, horizontalPadding, 0.0f, 2)
                val shape = K.g_2.a(14)
                l3_2.b(
                    label,
                    outerModifier.background(ColorPalette.labelBackground, shape).padding(horizontal = (horizontalPadding).dp, vertical = (2).dp),
                    textColor, textSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, composer, 200064, 3120, 120784
                )
            }
        }
        }
    }
}
