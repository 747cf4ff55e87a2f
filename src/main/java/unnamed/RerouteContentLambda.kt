/*
 * Draws a reroute screen in Jetpack Compose from one Function2 class whose mode picks its role:
 * mode 1 builds the screen scaffold with a title and navigation icon, and passes a new mode-0
 * instance built from the same fields as the body. The body is a padded column with a formatted
 * description, a rounded panel of three radio options between dividers, a wheel shown under the
 * second or third option while it is selected, a full-width confirm button and a confirmation
 * dialog. selectionState picks the marked option and the visible wheel, otherState goes to every
 * option action and picker, and a non-null routeState shows the dialog.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package unnamed


import U.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import D.A_2
import D.C_2
import D.d_2
import androidx.compose.foundation.layout.Arrangement
import O0.M_2
import Q.K0_2
import Q.l3_2
import Q.r0_2
import androidx.compose.runtime.MutableState
import U.e_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import com.altezo.android.R
import com.altezo.android.model.DataReroute
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import components.Components
import app.dialog.Dialogs
import app.compose.dimen.Dimens
import divider.DividerLine
import handlers.StateHandler
import outlines.ComposeOutlines
import app.compose.color.ColorPalette as Palette
import app.ui.UiHelpers
import app.ui3.AppUiUtils
import selection.IntStateSetter
import wheel.TextItemContent
import picker.SelectorProperties as WheelStyle
import wheelpicker.WheelPicker
import androidx.compose.foundation.layout.PaddingValues

/**
 * Both public constructors forward here and differ only in the mode they pass, 0 or 1. The mode-0
 * constructor takes topPadding before onReroute and the mode-1 constructor takes onReroute first,
 * so swapping the first two arguments changes which role is built. The mode-1 instance hands every
 * field unchanged to the mode-0 instance it creates.
 */
class RerouteContentLambda private constructor(
    val mode: Int,
    val onReroute: Function1<Any, Unit>,
    val topPadding: Float,
    val routeState: MutableState<*>,
    val routeName: String,
    val cellStation: EKNorikaeRouteCellStation,
    val stations: List<Any>,
    val transfers: List<Any>,
    val index: Int,
    val selectionState: MutableIntState,
    val maxCount: Int,
    val otherState: MutableIntState
) : Function2<Any?, Any?, Any?> {

    // Screen content: description, option panel and the reroute button
    constructor(
        topPadding: Float,
        routeState: MutableState<*>,
        onReroute: Function1<Any, Unit>,
        routeName: String,
        cellStation: EKNorikaeRouteCellStation,
        stations: List<Any>,
        transfers: List<Any>,
        index: Int,
        selectionState: MutableIntState,
        maxCount: Int,
        otherState: MutableIntState
    ) : this(
        0, onReroute, topPadding, routeState, routeName,
        cellStation, stations, transfers, index, selectionState, maxCount, otherState
    )

    // Screen scaffold wrapping the content
    constructor(
        onReroute: Function1<Any, Unit>,
        topPadding: Float,
        routeState: MutableState<*>,
        routeName: String,
        cellStation: EKNorikaeRouteCellStation,
        stations: List<Any>,
        transfers: List<Any>,
        index: Int,
        selectionState: MutableIntState,
        maxCount: Int,
        otherState: MutableIntState
    ) : this(
        1, onReroute, topPadding, routeState, routeName,
        cellStation, stations, transfers, index, selectionState, maxCount, otherState
    )

    /**
     * p1 must be a Composer and p2 a Number, or the casts throw. Both branches return Unit. Any
     * mode other than 0 takes the scaffold branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 equal 2 and composer.E() returns true, only
                // composer.R() runs and nothing is emitted. For example, p2 = 6 gives 6 and 3 = 2,
                // so E() is consulted, while p2 = 7 gives 3 and always emits the content.
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val spacing = Dimens.spacing
                    // The paddings add up: Dimens.spacing goes on every side, then topPadding is
                    // added to the bottom only, whatever its name suggests. With a spacing of 16
                    // and a topPadding of 56, the bottom inset is 72 dp.
                    val columnModifier = modifier.padding(spacing.dp).padding(bottom = topPadding.dp)
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = androidx.compose.ui.Alignment.Start
                    val measurePolicy = A_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val composerImpl = composer
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = composer.materialize(columnModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Outer column node
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    // For each column node, m(nodeFactory) runs when O is true and l0() otherwise.
                    // Then the measure policy, the resolved locals and the materialized modifier
                    // are written through Updater, with the key hash handled in between.
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // keyHash is read from P before the node is opened. It goes through
                    // ComposeOutlines.updateKeyHash only when O is true or N() differs from it,
                    // and the option panel repeats the same check with its own hash.
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, setModifier)

                    // routeName is passed as both format arguments of
                    // R.string.description_reroute.
                    val descriptionArgs = arrayOf<Any>(routeName, routeName)
                    val description = UiHelpers.formatString(R.string.description_reroute, descriptionArgs, composer)
                    val fontSize = 13.sp
                    val fontWeight = androidx.compose.ui.text.font.FontWeight(400)
                    val descriptionColor = Palette.descriptionText
                    // The description uses 13 sp, weight 400 and the palette's descriptionText
                    // color. The remaining text parameters are left null, zero or false.
                    l3_2.b(
                        description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        M_2(descriptionColor, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208),
                        composer, 0, 0, 65534
                    )
                    // d_2.b receives a modifier of height Dimens.spacing, placed between the
                    // description and the option panel.
                    d_2.b(composer, modifier.height(spacing.dp))

                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val panelColor = Palette.panelBackground
                    val cornerRadius = 12f
                    // The panel fills the width with panelBackground behind a 12 dp rounded shape.
                    // The same cornerRadius later sets the button's 12 dp padding on each side, so
                    // changing it moves both.
                    val panelModifier = fullWidth.background(panelColor, androidx.compose.foundation.shape.RoundedCornerShape(cornerRadius.dp))
                    val panelMeasurePolicy = A_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val panelKeyHash = composerImpl.P
                    val panelLocalMap = composerImpl.n()
                    val panelMaterialized = composer.materialize(panelModifier)
                    // Option panel column node
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(panelMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(panelLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != panelKeyHash) {
                        ComposeOutlines.updateKeyHash(panelKeyHash, composerImpl, panelKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(panelMaterialized, setModifier)

                    // A divider of thickness 0.5 in Palette.divider comes before the first option
                    // and after every option, giving four lines for three options.
                    val line = DividerLine
                    val lineThickness = 0.5f
                    val lineColor = Palette.divider
                    line.draw(null, lineThickness, lineColor, composer, 3504)

                    val currentTimeLabel = UiHelpers.string(composer, R.string.depart_at_current_time)
                    val selection = selectionState
                    // The value from selection.h() picks the marked option: 0 marks current time,
                    // 1 more time and 2 transfer time. It is read again before each option and
                    // each wheel, so every check uses the value current at that point.
                    val isCurrentTime = selection.h() == 0
                    composerImpl.Y(1409190648)
                    var currentTimeAction = composerImpl.N()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The current-time action is built only when N() returns Composer.Empty, then
                    // handed to i0. It captures selection and 0, and nothing here checks either
                    // for change.
                    if (currentTimeAction === empty) {
                        currentTimeAction = ResetIndexAction(selection, 0)
                        composerImpl.i0(currentTimeAction)
                    }
                    composerImpl.r(false)
                    Components.radioOption(384, composer, currentTimeLabel, currentTimeAction as Function0<*>, isCurrentTime)
                    line.draw(null, lineThickness, lineColor, composer, 3504)

                    val moreTimeLabel = UiHelpers.string(composer, R.string.ddd_more_time)
                    val isMoreTime = selection.h() == 1
                    composerImpl.Y(1409200710)
                    var moreTimeAction = composerImpl.N()
                    val pickerState = otherState
                    // The more-time and transfer-time options both use SelectTimeOptionAction with
                    // the same picker and selection states. They differ only in the last argument,
                    // 0 here and 1 for the transfer-time option.
                    if (moreTimeAction === empty) {
                        moreTimeAction = SelectTimeOptionAction(pickerState, selection, 0)
                        composerImpl.i0(moreTimeAction)
                    }
                    composerImpl.r(false)
                    Components.radioOption(384, composer, moreTimeLabel, moreTimeAction as Function0<*>, isMoreTime)
                    composerImpl.Y(1409207678)
                    val moreTimeSelection = selection.h()
                    val moreTimes = transfers
                    // The more-time wheel appears only while the selection is 1, and it lists
                    // transfers, not stations. It passes 1 where the transfer wheel passes
                    // maxCount, and its items are drawn by TextItemContent.
                    if (moreTimeSelection == 1) {
                        val itemHeight = 32f
                        val count = moreTimes.size
                        // Both wheels copy a default WheelStyle with enabled set to false and use
                        // 32 as the item height.
                        val style = WheelStyle().copy(enabled = false)
                        composerImpl.Y(1409223268)
                        var onMoreTimeSelected = composerImpl.N()
                        if (onMoreTimeSelected === empty) {
                            // Picks on this wheel go through IntStateSetter with otherState and 2,
                            // while the transfer wheel passes otherState and 3.
                            onMoreTimeSelected = IntStateSetter(pickerState, 2)
                            composerImpl.i0(onMoreTimeSelected)
                        }
                        composerImpl.r(false)
                        WheelPicker.show(
                            modifier, itemHeight, 1, count, 0, onMoreTimeSelected as Function1<*, *>, false, style, null, false,
                            androidx.compose.runtime.internal.composableLambda(composer, 1473041476, true, TextItemContent(moreTimes, 1)), composer, 16974262, 6, 848
                        )
                    }
                    composerImpl.r(false)
                    line.draw(null, lineThickness, lineColor, composer, 3504)

                    val adjustLabel = UiHelpers.string(composer, R.string.ddjust_transfer_times)
                    val isAdjust = selection.h() == 2
                    composerImpl.Y(1409255843)
                    var adjustAction = composerImpl.N()
                    if (adjustAction === empty) {
                        adjustAction = SelectTimeOptionAction(pickerState, selection, 1)
                        composerImpl.i0(adjustAction)
                    }
                    composerImpl.r(false)
                    Components.radioOption(384, composer, adjustLabel, adjustAction as Function0<*>, isAdjust)
                    composerImpl.Y(1409262906)
                    val adjustSelection = selection.h()
                    // The local names cross over: transferTimes holds stations and moreTimes holds
                    // transfers. stations is read as List<Int> here and in the submit action, so
                    // its elements are expected to be Int values.
                    val transferTimes = stations
                    val currentIndex = index
                    val visibleCount = maxCount
                    // The transfer-time wheel appears only while the selection is 2. It passes
                    // maxCount as visibleCount and draws its items with WheelItemContent from
                    // stations and index.
                    if (adjustSelection == 2) {
                        val itemHeight = 32f
                        val count = transferTimes.size
                        val style = WheelStyle().copy(enabled = false)
                        composerImpl.Y(1409278980)
                        var onTransferSelected = composerImpl.N()
                        if (onTransferSelected === empty) {
                            onTransferSelected = IntStateSetter(pickerState, 3)
                            composerImpl.i0(onTransferSelected)
                        }
                        composerImpl.r(false)
                        WheelPicker.show(
                            modifier, itemHeight, visibleCount, count, 0, onTransferSelected as Function1<*, *>, false, style, null, false,
                            androidx.compose.runtime.internal.composableLambda(composer, 1134255469, true, WheelItemContent(transferTimes as List<Int>, currentIndex)), composer, 16974262, 6, 848
                        )
                    }
                    composerImpl.r(false)
                    line.draw(null, lineThickness, lineColor, composer, 3504)
                    composerImpl.r(true)

                    d_2.b(composer, C_2.b(modifier, 1.0f))
                    // The button colors come from r0_2.a with Palette.buttonBackground first and
                    // the other three colors left at 0L.
                    val buttonColors = r0_2.a(Palette.buttonBackground, 0L, 0L, 0L, composer, 6, 14)
                    val buttonModifier = modifier.fillMaxWidth(1.0f)
                    // The button is full width with an 8 dp rounded shape. Its content is
                    // ConfirmRerouteButton, and a click runs submitAction.
                    val buttonShape = androidx.compose.foundation.shape.RoundedCornerShape(8f.dp)
                    val buttonPadding = PaddingValues(cornerRadius.dp, cornerRadius.dp, cornerRadius.dp, cornerRadius.dp)
                    composerImpl.Y(-1609723254)
                    val station = cellStation
                    // The submit action captures the station, both lists, the callback, the
                    // index and the count, so it is rebuilt whenever any of them changes; otherwise a stale
                    // capture would be submitted.
                    val changed = composerImpl.i(station) or composerImpl.i(transferTimes) or
                        composerImpl.g(onReroute) or composerImpl.i(moreTimes) or composerImpl.e(currentIndex) or
                        composerImpl.e(visibleCount)
                    var submitAction = composerImpl.N()
                    if (changed || submitAction === empty) {
                        // The submit action receives both int states, maxCount, routeState typed
                        // as MutableState<DataReroute?>, the station, both lists as List<Int>,
                        // onReroute typed as (DataReroute?) -> Unit, and index. The callback must
                        // therefore accept a nullable DataReroute.
                        submitAction = RerouteConfirmAction(
                            selection, pickerState, visibleCount, routeState as MutableState<DataReroute?>, station,
                            transferTimes as List<Int>, onReroute as (DataReroute?) -> Unit, moreTimes as List<Int>, currentIndex
                        )
                        composerImpl.i0(submitAction)
                    }
                    composerImpl.r(false)
                    K0_2.c(
                        submitAction as Function0<Unit>, buttonModifier, false, null, null, buttonShape, null,
                        buttonColors, buttonPadding, ConfirmRerouteButton, composer, 905969712, 92
                    )
                    ComposeOutlines.spacerEndNode(modifier, spacing, composer, composerImpl, true)

                    // Confirmation dialog while a route is pending
                    val dialogState = routeState
                    // The dialog is composed only while routeState holds a non-null value. The
                    // same routeState is handed to RerouteConfirmAction above.
                    if (dialogState.getValue() != null) {
                        val title = UiHelpers.string(composer, R.string.label_note)
                        val message = UiHelpers.string(composer, R.string.warning_reroute)
                        val okLabel = UiHelpers.string(composer, R.string.label_action_ok_en)
                        val okColorValue = Palette.dialogConfirm
                        val cancelLabel = UiHelpers.string(composer, R.string.cancel)
                        val okColor = n0.t_2(okColorValue)
                        composerImpl.Y(1120698596)
                        var dismissAction = composerImpl.N()
                        if (dismissAction === empty) {
                            // The dismiss action, StateHandler with 8 and routeState, is built
                            // only on the first pass when N() returns Composer.Empty. The confirm
                            // action below is rebuilt whenever callbackChanged, computed from
                            // onReroute alone, is true.
                            dismissAction = StateHandler(8, dialogState)
                            composerImpl.i0(dismissAction)
                        }
                        composerImpl.r(false)
                        composerImpl.Y(1120693375)
                        val callbackChanged = composerImpl.g(onReroute)
                        var confirmAction = composerImpl.N()
                        if (callbackChanged || confirmAction === empty) {
                            confirmAction = CheckedToggleAction(onReroute as (Any?) -> Unit, dialogState as MutableState<Any?>, 0)
                            composerImpl.i0(confirmAction)
                        }
                        composerImpl.r(false)
                        // The OK color passes through n0.t_2 before reaching the dialog, while the
                        // title, message and both button labels are plain string resources.
                        Dialogs.confirmDialog(
                            title, message, okColor, okLabel, cancelLabel,
                            dismissAction as Function0<*>, confirmAction as Function0<*>, composer, 196992, 0
                        )
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // This is the same low-bit check as mode 0: when p2 has low bits 2 and E() returns
                // true, only R() runs.
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    val title = UiHelpers.string(
                        composer, R.string.ua1510_screen_title_transit_function_reroute
                    )
                    val containerColor = Palette.screenBackground
                    val navigationIcon = androidx.compose.runtime.internal.composableLambda(composer, -489432706, true, ChangeFareLambda(0, onReroute))
                    // The scaffold holds no state of its own. It gets the transit reroute title,
                    // the screenBackground color, a navigation icon from ChangeFareLambda with
                    // onReroute, and a content lambda that rebuilds a mode-0 RerouteContentLambda
                    // from every field on each composition of this branch.
                    AppUiUtils.CommonScreenScaffold(
                        title, fillModifier, null, null, null, 0.0f, 0L, containerColor, 0L, true, null, null, null,
                        navigationIcon, null,
                        androidx.compose.runtime.internal.composableLambda(composer, 177949184, true,
                            RerouteContentLambda(
                                topPadding, routeState, onReroute, routeName, cellStation, stations,
                                transfers, index, selectionState, maxCount, otherState
                            )),
                        composer, 817889712, 199680, 23928
                    )
                }
                return Unit
            }
        }
    }
}
