/*
 * Builds the full transit result screen inside ScreenCaptureContent, which gets the capture
 * controller, a screenshot file name and a saver bound to pendingState. The route list goes in its
 * body slot and the footer in its footer slot. After that, up to seven overlays are layered on,
 * each gated by its own MutableState: fare list, route summary card, mydata sheet, hotel sheet,
 * reroute action sheet, reroute station item and error dialog. The gates are independent ifs read
 * during composition, so several can show at once, and changing any of them recomposes this
 * function. Each overlay's callback comes from a factory that receives the state gating it.
 */
package app.transit.result

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.compose.resources.UiComponents
import app.compose.theme.ComposeScreensKt.ScreenCaptureContent
import capture.ScreenCaptureController as FollowLocationTracker
import app.transit.result.ScreenshotFileSaver as DispatchFunction2
import app.ui.UiHelpers
import app.ui3.AppUiUtils
import scroll.ListCaptureState as ScreenCaptureController
import app.transit.result.TransitResultActions as RouteCallback
import app.state.RouteScreenLambda as rememberHotelFetch
import androidx.compose.runtime.currentComposer
import androidx.core.widget.NestedScrollView
import com.altezo.android.R
import com.altezo.android.model.FareData
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import java.util.HashMap
import androidx.compose.ui.platform.UriHandler

/**
 * Most parameters are only passed on to RouteResultListContent or the footer; the rest gate the
 * overlays drawn after the capture content.
 */
class TransitResultScreenContent(
    val captureController: ScreenCaptureController,
    val routeModel: EKNorikaeRouteModel,
    val routeRepository: FollowLocationTracker,
    val viewModel: TransitResultPageViewModel,
    val actions: RouteCallback,
    val selectedCellState: MutableState<List<EKNorikaeRouteCell>>,
    val routeIndex: Int,
    val context: Context,
    val pendingState: MutableState<Any?>,
    val extras: HashMap<Int, com.altezo.android.model.Guide>,
    val isAdvice: Boolean,
    val onBack: (Any?) -> Unit,
    val flagState: MutableState<Boolean>,
    val modifierTop: Modifier,
    val modifierBottom: Modifier,
    val dateSearch: String,
    val sectionState: MutableState<Long>,
    val resultState: MutableState<Boolean>,
    val routeListState: MutableState<Boolean>,
    val typeSearch: Int,
    val navController: androidx.navigation.NavController,
    val indexRoute: String?,
    val isFromTop: Boolean,
    val dateLabel: String?,
    val isFromHome: Boolean,
    val mydataState: MutableState<Boolean>,
    val showHotelSheet: MutableState<Boolean>,
    val showReroute: MutableState<Boolean>,
    val routeScreenKey: UriHandler,
    val rerouteStation: MutableState<EKNorikaeRouteCellStation?>,
    val rerouteState: MutableState<Boolean>,
    val arguments: Bundle,
    val errorFlag: MutableState<Boolean>,
    val listState: androidx.navigation.NavController,
    val isReroute: Boolean,
    val fareState: MutableState<FareData?>,
    val chargeState: MutableState<List<Any?>?>,
    val footerState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The file name comes from the route's getDepArrName result passed through
        // UiComponents.screenshotFileName.
        val name = UiComponents.screenshotFileName(routeModel.getDepArrName())
        // With no keys, this saver is made once and keeps the pendingState instance it first saw
        // for as long as this call stays in the composition.
        val function = remember { DispatchFunction2(pendingState) }
        ScreenCaptureContent(
            captureController,
            name,
            routeRepository,
            function,
            null,
            {
                // The list gets a NestedScrollView remembered once with the context, so the same
                // view survives recompositions, plus the current composer and 0.
                RouteResultListContent(
                    extras,
                    routeIndex,
                    isAdvice,
                    selectedCellState,
                    onBack,
                    flagState,
                    modifierTop,
                    modifierBottom,
                    dateSearch,
                    sectionState,
                    resultState,
                    routeListState,
                    typeSearch,
                    actions,
                    viewModel,
                    navController,
                    routeRepository,
                    indexRoute,
                    isFromTop,
                    dateLabel,
                    context,
                    isFromHome,
                    mydataState,
                    showHotelSheet,
                    showReroute,
                    routeScreenKey,
                    rerouteStation,
                    rerouteState,
                    arguments,
                    errorFlag,
                    listState,
                    isReroute,
                    fareState,
                    chargeState
                )(remember { NestedScrollView(context) }, currentComposer, 0)
            },
            {
                // footerState becomes the footer's inlineState and isFromTop its showInline flag.
                TransitResultFooterContent(
                    selectedCellState,
                    actions,
                    viewModel,
                    context,
                    routeModel,
                    routeIndex,
                    routeScreenKey,
                    footerState,
                    isFromTop
                )()
            }
        )
        if (fareState.value != null) {
            val currentFare = fareState.value?.currentFare
            // The `!!` relies on the null check above, since both reads see the same state value
            // within one composition.
            val chargeInfoList = fareState.value!!.chargeInfoList
            // Keyed on viewModel only; fareState is captured along with it.
            val onPromoTap = remember(viewModel) { app.screens.LambdaDispatcher(21, viewModel, fareState) as (Any?) -> Unit }
            ChargeInfoList(currentFare, chargeInfoList, onPromoTap)
        }

        if (chargeState.value != null) {
            // Keyed on actions; chargeState is captured, so the handler sees the state object
            // itself rather than its current value.
            val onReroutePasses = remember(actions) { rememberReroutePasses(actions, chargeState) }
            RouteSummaryCard(routeModel, onReroutePasses)
        }

        if (mydataState.value) {
            val onDismiss = remember(actions, viewModel) {
                rememberDismissWithEvent(actions, mydataState, viewModel)
            }
            DismissibleSheet(onDismiss)
            val sections = arrayOf(
                "paid_mydata-modal_section",
                "paid_mydata-modal_result-transit",
                "paid_mydata-modal_section",
                "paid_mydata-modal_result-transit"
            )
            // This runs once each time the mydata sheet is shown and logs all four impressions.
            LaunchedEffect(Unit) {
                // The section names alternate, so each of the two distinct names is logged twice
                // under the same "transit_result-mydata" screen name.
                for (index in 0 until 4) {
                    viewModel.logImpression("transit_result-mydata", sections[index])
                }
            }
        }

        if (showHotelSheet.value) {
            // Rebuilt when actions, the cell state or routeIndex changes; showHotelSheet is
            // captured so the handler gets the sheet's gate.
            val onHotelFetch = remember(actions, selectedCellState, routeIndex) {
                rememberHotelFetch(actions, selectedCellState, routeIndex, showHotelSheet)
            }
            BottomSheetContent(onHotelFetch as (ResultDialogAction) -> Unit)
        }

        if (showReroute.value) {
            val onRerouteLaunch = remember(actions) { rememberRerouteLaunch(actions, showReroute) }
            val onRouteRequest = remember(actions) { rememberRouteRequest(actions, showReroute) }
            // With no keys, this collapse handler is made once and keeps the first showReroute
            // instance.
            val onCollapse = remember { rememberCollapseSheet(showReroute) }
            AppUiUtils.ShowActionsSheet(onRerouteLaunch, onRouteRequest, onCollapse)
        }

        if (rerouteStation.value != null) {
            // This is safe to force because the check above read the same state value in this
            // composition.
            val station = rerouteStation.value!!
            val onStationSelect = remember(actions) { rememberStationSelect(actions, rerouteStation) }
            AppUiUtils.NorikaeStationItem(station, onStationSelect)
            // This sits in the composition body rather than an effect, so it runs on every
            // recomposition while a station is set. The five %s slots are filled in order from the
            // array.
            viewModel.logScreenView(
                "transit_function-reroute",
                String.format(
                    "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                    *arrayOf<Any?>("{indexRoute}", "{isAdvice}", "{typeSearch}", "{isFromTop}", "{dateSearch}")
                )
            )
        }

        if (errorFlag.value) {
            // The strings are read through context.getString, so they follow the Context passed in
            // rather than composition-local resources.
            val title = context.getString(R.string.attention)
            val message = context.getString(R.string.error_timetable_api)
            // Keyless remember builds the dismiss handler once, bound to errorFlag, the flag that
            // shows this dialog.
            val onDismiss = remember { dismissErrorDialog(errorFlag) }
            UiHelpers.renderMessageDialog(title, message, onDismiss)
        }
    }

}
