/*
 * Composes a LazyItemScope item with one outer row split 1.8 to 8.2 between a label row and a
 * column of two airport fields. The label row shows the bold section text, a weighted spacer and
 * the swap icon, whose click runs a TimetableAction built around airplaneViewModel. Each field
 * gets the airport name read from departureState or arrivalState (null when nothing is stored), a
 * hint string, an AirportSelectClickAction for navigation and a further TimetableAction. Each
 * callback is remembered in its own replace group and rebuilt only when the objects it captures
 * change. The three layout nodes nest strictly: the label row closes before the column opens, and
 * the outer row closes last.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package airplane.timetable

import U.*
import runtime.*

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import com.altezo.android.R
import com.altezo.android.model.AirportDTO
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import helpers.KeyHashes
import androidx.compose.ui.text.font.FontWeight
import app.util.ComposeUtils
import androidx.compose.foundation.layout.Arrangement
import layout.ColumnLayoutFactory as ColumnPolicies
import layouts.RowPolicies
import layout.RowScopeImpl
import layout.Spacer
import material.Text
import androidx.navigation.NavController
import node.NodeOps
import painting.Painters
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import runtime.ComposerEmpty as ComposerDefaults
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import runtime.Updaters
import text.TextStyle as TextStyle2
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import app.compose.theme.AirportField
import common.Images
import airplane.timetable.TimetableAction as AirportSwapAction
import androidx.compose.ui.unit.sp

class AirplaneRouteSelectorContent(
    val airplaneViewModel: AirplaneTimetableViewModel,
    val departureState: MutableState<AirportDTO?>,
    val spacing: Float,
    val navController: NavController,
    val searchDateState: LongState,
    val arrivalState: MutableState<AirportDTO?>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked change flags equal 16 and the composer reports it may skip, the output
        // of the previous composition is kept instead of rebuilding the three nodes and their
        // callbacks.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Outer row: section label column and airport fields column
            val rowModifier = c_2.c(modifier, 1.0f)
            val centerVertically = Alignment.CenterVertically
            val horizontalArrangement = Arrangement.Start
            // The outer row and the label row share Start arrangement and vertical centring, so
            // the label, icon and fields line up on the row's centre line.
            val rowPolicy = RowPolicies.rowMeasurePolicy(horizontalArrangement, centerVertically, composer, 48)
            val composerImpl = composer
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentLocalMap()
            val materializedRow = composer.materialize(rowModifier)
            val nodeConstructor = NodeOps.nodeConstructor
            // Opens the outer row's layout node. A node is created only while inserting, and the
            // existing node is reused on recomposition. The Updaters calls that follow then push
            // the measure policy, locals, key hash and modifier onto whichever node is current.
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
            // The key hash is written only on insertion or when the remembered hash no longer
            // matches, so an unchanged node is not updated on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                KeyHashes.update(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updaters.set(composer, materializedRow, setModifier)

            // Label row: "section" text, filler and swap icon
            val rowScope = RowScopeImpl.INSTANCE
            // Weight 1.8 against the column's 10 - 1.8 = 8.2 splits the outer row 18% to 82%. For
            // example, a 1000 px row gives the label row 180 px and the fields column 820 px.
            val labelRowModifier = rowScope.weight(modifier, 1.8f, true)
            val labelRowPolicy = RowPolicies.rowMeasurePolicy(horizontalArrangement, centerVertically, composer, 48)
            val labelRowKeyHash = composerImpl.compoundKeyHash
            val labelRowLocals = composerImpl.currentLocalMap()
            val materializedLabelRow = composer.materialize(labelRowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composer, labelRowPolicy, setMeasurePolicy)
            Updaters.set(composer, labelRowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != labelRowKeyHash) {
                KeyHashes.update(labelRowKeyHash, composerImpl, labelRowKeyHash, setKeyHash)
            }
            Updaters.set(composer, materializedLabelRow, setModifier)
            val sectionText = UiComponents.stringResource(composer, R.string.section)
            val labelSize = 13.sp
            val labelWeight = FontWeight.Bold
            val labelColor = ColorPalette.labelColor
            Text.render(
                sectionText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2(labelColor, labelSize, labelWeight, 0L, null, 0, 0L, null, 16777208), composer, 0, 0, 65534
            )
            // The weighted spacer takes the space left after the text and icon are measured, which
            // pushes the icon and the trailing spacer to the right end of the label row.
            Spacer.render(composer, rowScope.weight(modifier, 1.0f, true))
            // The swap action is rebuilt only when airplaneViewModel is a different instance, or
            // on first composition while the slot still holds the empty marker; otherwise the
            // stored lambda is reused.
            composerImpl.startReplaceGroup(1407430165)
            val viewModel = airplaneViewModel
            val swapChanged = composerImpl.changedInstance(viewModel)
            var swapAction = composerImpl.rememberedValue()
            val empty = ComposerDefaults.empty
            if (swapChanged || swapAction === empty) {
                swapAction = AirportSwapAction(viewModel, 0)
                composerImpl.updateRememberedValue(swapAction)
            }
            val onSwap = swapAction as () -> Unit
            composerImpl.endGroup(false)
            // The icon's only click path is onSwap, attached through
            // ComposeUtils.debouncedClickable.
            val swapModifier = ComposeUtils.debouncedClickable(3, modifier, onSwap, false)
            Images.image(
                Painters.painterResource(R.drawable.icn_swap, composer, 0), null, swapModifier, null, null, 0.0f, null,
                composer, 48, 120
            )
            Spacer.render(composer, c_2.n(modifier, 8f))
            // Closes the label row node before the column opens, so the column becomes the outer
            // row's second child instead of a child of the label row.
            composerImpl.endGroup(true)

            // Fields column: departure and arrival airport fields
            val baseSize = 10f
            // baseSize serves as the total weight here and is also passed to the spacer placed
            // between the two fields.
            val columnModifier = rowScope.weight(modifier, baseSize - 1.8f, true)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                Arrangement.Top, Alignment.Start, composer, 0
            )
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentLocalMap()
            val materializedColumn = composer.materialize(columnModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composer, columnPolicy, setMeasurePolicy)
            Updaters.set(composer, columnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                KeyHashes.update(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            Updaters.set(composer, materializedColumn, setModifier)
            // Reading departureState.value during composition makes this item recompose when a new
            // departure airport is stored.
            val departure = departureState.value
            val departureName = departure?.airportName
            val departureHint = UiComponents.stringResource(composer, R.string.hint_select_one_airport)
            val departureSize = 15.sp
            val fieldWeight = FontWeight.Normal
            composerImpl.startReplaceGroup(1407455139)
            val controller = navController
            // Uses `or` rather than `||` so every changed call runs each time. Each call reads and
            // stores its own slot, and skipping one would shift the slots read by the calls after
            // it.
            val departureNavChanged = composerImpl.changedInstance(controller) or composerImpl.changed(departureState)
            val dateState = searchDateState
            val departureClickChanged = departureNavChanged or composerImpl.changed(dateState)
            var departureClick = composerImpl.rememberedValue()
            if (departureClickChanged || departureClick === empty) {
                // Mode 0 makes AirportSelectClickAction navigate with the airplane_departure type;
                // the arrival field below passes 1 and gets airplane_arrival.
                departureClick = AirportSelectClickAction(controller, departureState, dateState, 0)
                composerImpl.updateRememberedValue(departureClick)
            }
            val onDepartureClick = departureClick as () -> Unit
            composerImpl.endGroup(false)
            composerImpl.startReplaceGroup(1407470495)
            // A separate group keeps this TimetableAction (value 1) in its own slot, apart from
            // the swap action (value 0), even though both depend only on the view model.
            val departureActionChanged = composerImpl.changedInstance(viewModel)
            var departureAction = composerImpl.rememberedValue()
            if (departureActionChanged || departureAction === empty) {
                departureAction = AirportSwapAction(viewModel, 1)
                composerImpl.updateRememberedValue(departureAction)
            }
            val onDepartureAction = departureAction as () -> Unit
            composerImpl.endGroup(false)
            val fieldSpacing = spacing
            // Takes the same hint, spacing, size and weight as the arrival call below; only the
            // leading flag, the name and the two callbacks differ.
            AirportField.render(
                true, departureName, departureHint, fieldSpacing, false, departureSize, fieldWeight, null,
                onDepartureClick, onDepartureAction, composer, 1772550, 144
            )
            Spacer.render(composer, c_2.e(modifier, baseSize))
            val arrival = arrivalState.value
            val arrivalName = arrival?.airportName
            val arrivalHint = UiComponents.stringResource(composer, R.string.hint_select_one_airport)
            val arrivalSize = 15.sp
            // Rebuilt when the controller, the arrival state object or the date state changes; all
            // three changed calls run for the slot reason given above.
            composerImpl.startReplaceGroup(1407489055)
            val arrivalClickChanged = composerImpl.changedInstance(controller) or
                composerImpl.changed(arrivalState) or composerImpl.changed(dateState)
            var arrivalClick = composerImpl.rememberedValue()
            if (arrivalClickChanged || arrivalClick === empty) {
                arrivalClick = AirportSelectClickAction(controller, arrivalState, dateState, 1)
                composerImpl.updateRememberedValue(arrivalClick)
            }
            val onArrivalClick = arrivalClick as () -> Unit
            composerImpl.endGroup(false)
            composerImpl.startReplaceGroup(1407504285)
            val arrivalActionChanged = composerImpl.changedInstance(viewModel)
            var arrivalAction = composerImpl.rememberedValue()
            if (arrivalActionChanged || arrivalAction === empty) {
                // Value 2 distinguishes the arrival field's TimetableAction from the departure
                // field's value 1 and the swap icon's value 0.
                arrivalAction = AirportSwapAction(viewModel, 2)
                composerImpl.updateRememberedValue(arrivalAction)
            }
            val onArrivalAction = arrivalAction as () -> Unit
            composerImpl.endGroup(false)
            AirportField.render(
                false, arrivalName, arrivalHint, fieldSpacing, false, arrivalSize, fieldWeight, null,
                onArrivalClick, onArrivalAction, composer, 1772550, 144
            )
            // Closes the fields column, then the outer row. The three endGroup(true) calls match
            // the three startReusableNode calls in reverse order.
            composerImpl.endGroup(true)
            composerImpl.endGroup(true)
        }
    }
}
