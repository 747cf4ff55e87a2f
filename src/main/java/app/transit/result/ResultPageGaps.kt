@file:Suppress("UNCHECKED_CAST")

// The pieces that the route result page (TransitResultScreenContent, RouteResultListContent,
// TransitResultFooterContent) names, in the form of those callers and the files beside them: the
// page's overlay actions, a line's callbacks (LineCellActions, LineCallback), its menu, the
// lowered forms of RouteScreensKt's cells (TransitLinkButton) and the guide tabs.
package app.transit.result

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.compose.modifier.clickableItem
import app.compose.theme.showTransitResultPage
import app.mapsearch.StateResetLambda
import app.menu.ActionMenuViewModel
import com.altezo.android.callback.LineCallback
import com.altezo.android.model.FareData
import com.altezo.android.model.Guide
import com.altezo.android.model.LineDirectionTrainDocDTO
import com.altezo.android.model.LineTransitInfo
import com.altezo.android.model.StationDTO
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.viewmodel.TransitResultPageViewModel
import com.google.gson.Gson
import lowered.call
import theme.TextPrimary
import java.io.File

// ---- the page's overlays (TransitResultScreenContent) ----

/** The page capture's end: the picture saved under [fileName] in the cache folder, which the screenshot popup offers. */
class ScreenshotFileSaver(private val pendingState: MutableState<Any?>) : (Bitmap, String) -> Unit {
    override fun invoke(bitmap: Bitmap, fileName: String) {
        val context = app.AltezoApplication.instance ?: return
        val file = File(context.cacheDir, fileName)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        pendingState.value = file
    }
}

/** The suggestions' route summary dialog: closing it clears the suggestions shown. */
fun rememberReroutePasses(actions: TransitResultActions, chargeState: MutableState<List<Any?>?>): (Any?) -> Unit = { chargeState.value = null }

/** The paid My Data sheet: closing it hides it and logs the close. */
fun rememberDismissWithEvent(actions: TransitResultActions, mydataState: MutableState<Boolean>, viewModel: TransitResultPageViewModel): (Any?) -> Unit = {
    mydataState.value = false
    viewModel.logScreenView("transit_result-mydata", "paid_mydata-modal_close")
}

/** The pass sheet's two choices: the route's pass fares (0) and the pass expiry alarm (1); and its close. */
fun rememberRerouteLaunch(actions: TransitResultActions, showState: MutableState<Boolean>): () -> Unit = MenuActionFunction(actions, showState as MutableState<Any?>, 0)
fun rememberRouteRequest(actions: TransitResultActions, showState: MutableState<Boolean>): () -> Unit = MenuActionFunction(actions, showState as MutableState<Any?>, 1)
fun rememberCollapseSheet(showState: MutableState<Boolean>): () -> Unit = { StateResetLambda(0, showState as MutableState<Any?>)() }
fun rememberStationSelect(actions: TransitResultActions, station: MutableState<EKNorikaeRouteCellStation?>) =
    RerouteCallbackFunction(actions, station as MutableState<Any?>, 1)
fun dismissErrorDialog(errorFlag: MutableState<Boolean>): () -> Unit = { StateResetLambda(0, errorFlag as MutableState<Any?>)() }

// ---- the footer (TransitResultFooterContent) ----

/**
 * The footer's report row: the route's train stations to report on, as timetable.ui.CallbackAction kind 9 hands them
 * over, on the tab graph, where the report screen is (the page's callback navigates the root graph).
 */
fun reportStatusClick(actions: TransitResultActions): () -> Unit = {
    val route = (actions.norikaeState.value as com.altezo.android.model.route.EKNorikaeModel?)?.getRoute(actions.routeIndex)
    val stations = route?.cellList.orEmpty().filterIsInstance<EKNorikaeRouteCellStation>().filter { it.railType == 3 && it.isTrain }
    actions.sharedViewModel.setTransitTrainStationList(ArrayList(stations.map { it.stationCode to it.stationName }))
    actions.tabController.navigate("report_transit_station_route")
}

/** The footer's comment row: the route's feedback form (TransitResultAction kind 0). */
fun commentClick(viewModel: TransitResultPageViewModel, context: Context, route: com.altezo.android.model.route.EKNorikaeRouteModel, index: Int, uriHandler: UriHandler): () -> Unit =
    TransitResultAction(viewModel, context, route, index, uriHandler)

/** A footer row: [icon] and [label]; a tap runs [onClick]. */
@Composable
fun FooterActionItem(icon: Int, label: String, onClick: () -> Unit) = Row(
    Modifier.fillMaxWidth().clickableItem(onClick).padding(horizontal = 21.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically,
) {
    Image(painterResource(icon), null)
    Spacer(Modifier.width(8.dp))
    Text(label, style = TextStyle(color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold))
}

// ---- a line's callbacks and menu ----

/**
 * The callbacks of line [cell] (at [index] of the route's [cells]) that its cell's badges and buttons run
 * (LineCallback), and the line menu's tiles.
 */
class LineCellActions(
    val viewModel: TransitResultPageViewModel, val typeSearch: String?, val bundle: Bundle, val navController: NavController,
    val errorFlag: MutableState<Boolean>, val index: Int, val mainNavController: NavController, val cell: EKNorikaeRouteCell,
    val isShuttleBusMode: Boolean, val fareState: MutableState<*>, val uriHandler: UriHandler,
    val cells: MutableState<List<EKNorikaeRouteCell>>, val routeCallback: TransitResultActions, val context: Context,
) : LineCallback {
    private val line get() = cell as EKNorikaeRouteCellLine

    /** The station where the line is boarded (the stop before it). */
    val boarding: EKNorikaeRouteCellStation? get() = cells.value.subList(0, index).lastOrNull { it is EKNorikaeRouteCellStation } as EKNorikaeRouteCellStation?

    /** The boarding station's timetable: the timetable tab opens with it in its search. */
    override fun timetableClick(extTimetableKey: String) {
        val station = boarding ?: run { errorFlag.value = true; return }
        val dto = StationDTO.createWithBaseInfo(station.stationCode, station.stationName)
        routeCallback.sharedViewModel.setStationTimeTableSelected(dto)
        routeCallback.sharedViewModel.setTimetableTabType(if (dto.isBus(dto.code)) 1 else 0)
        routeCallback.sharedViewModel.setBottomTabRoute("TimeTableNavTab")
    }

    /** The line's seat charges (a limited express): their dialog, with the one chosen. */
    override fun fareClick() {
        (fareState as MutableState<FareData?>).value = FareData(line.chargeInfoList ?: emptyList(), line.chargeCurrent ?: 0L, index, line)
    }

    /** The walk's way on a map, from its start to its end. */
    override fun walkScreen() {
        val from = line.stationFrom?.coordinate?.coordinate ?: return
        val to = line.stationTo?.coordinate?.coordinate ?: return
        uriHandler.openUri("https://www.google.com/maps/dir/?api=1&origin=${from.latitude},${from.longitude}&destination=${to.latitude},${to.longitude}&travelmode=walking")
    }

    override fun airlinesClick() { viewModel.getAirlinesLink(line, context)?.let { uriHandler.openUri(it) } }
    override fun airlineAccommodationClick() { viewModel.getAirlineAccommodationLink(line, context)?.let { uriHandler.openUri(it) } }
    override fun busLinkClick(busLink: LineDirectionTrainDocDTO.TimetableLinkInfo) { timetableClick(busLink.lineCode ?: "") }

    /** The line's boarding positions (TransitBoardRoute: the line, whether it is the last leg, the station it goes to). */
    override fun boardPositionClick() {
        viewModel.setDataCells(cells.value)
        val lastStation = viewModel.getNextStation(index)?.stationName ?: ""
        mainNavController.navigate(String.format("TransitBoardRoute?formationInfo=%s&isLast=%s&lastStation=%s",
            Gson().toJson(cell), viewModel.isLast(index), lastStation))
    }

    /** The line's traffic page. */
    override fun trafficClick() {
        navController.navigate(String.format("TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s",
            Uri.encode(line.uniLineCode), Uri.encode(line.lineName), true, true))
    }

    override fun rentalHousingClick() { boarding?.let { StationAccommodation(it, 1) } }
    override fun usedHousingClick() { boarding?.let { StationAccommodation(it, 2) } }
    override fun hotelBookClick() { boarding?.let { StationAccommodation(it, 0) } }

    private fun StationAccommodation(station: EKNorikaeRouteCellStation, kind: Int) = AccommodationLinkAction(station, uriHandler, kind)()
}

/**
 * The line menu (ActionMenu) of a line cell's [actions], shown while [open]: its tiles run the
 * line's boarding position, the boarding station's map, hotels and timetable, the reroute sheet from that station
 * (NorikaeStationItem, RerouteCallbackFunction kind 1) and the report on the route's stations (reportStatusClick).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LineMenu(actions: LineCellActions, open: MutableState<Boolean>) {
    val rerouteStation = remember { mutableStateOf<Any?>(null) }
    (rerouteStation.value as? EKNorikaeRouteCellStation)?.let { station ->
        app.ui3.AppUiUtils.NorikaeStationItem(station, remember(actions.routeCallback) { RerouteCallbackFunction(actions.routeCallback, rerouteStation, 1) })
    }
    if (!open.value) return
    val menuViewModel = remember { ActionMenuViewModel() }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(onDismissRequest = { open.value = false }, sheetState = sheetState) { ActionMenu(sheetState, menuViewModel) }
    LaunchedEffect(menuViewModel) {
        menuViewModel.selectedAction.collect { action ->
            if (action != null) open.value = false
            val boarding = actions.boarding
            when (action) {
                ActionMenuViewModel.MenuAction.BOARDING_POSITION -> actions.boardPositionClick()
                ActionMenuViewModel.MenuAction.MAP -> if (boarding != null) NearbyAmenitiesAction(boarding, actions.routeCallback.tabController, 0)()
                ActionMenuViewModel.MenuAction.HOTEL -> actions.hotelBookClick()
                ActionMenuViewModel.MenuAction.TIMETABLE -> actions.timetableClick("")
                ActionMenuViewModel.MenuAction.REROUTE -> rerouteStation.value = boarding
                ActionMenuViewModel.MenuAction.REPORT -> reportStatusClick(actions.routeCallback)()
                null -> {}
            }
        }
    }
}

// ---- RouteScreensKt's cells as the lowered page calls them ----

/** The cells of RouteScreensKt.kt under the names and in the lowered form (composer and changed last) that RouteResultListContent calls. */
object TransitLinkButton {
    @JvmStatic fun RouteTabItem(message: String, clickGoTab: (Int) -> Unit, composer: Composer, index: Int, changed: Int) =
        composer.call(0) { app.transit.result.RouteTabItem(message, index, clickGoTab) }

    @JvmStatic fun RouteNavigator(advice: String, composer: Composer, changed: Int) = composer.call(0) { AdviceBanner(advice) }

    @JvmStatic fun RouteHeaderCard(
        modifier: Modifier, modifierBody: Modifier, header: EKNorikaeRouteCellHeader, date: String, price: Long, flagOne: Boolean,
        flagTwo: Boolean, intValue: Int, flagThree: Boolean, clickShare: () -> Unit, clickBookmark: () -> Unit,
        clickScreenshot: () -> Unit, clickAlarm: () -> Unit, clickCommute: () -> Unit, clickPrice: () -> Unit,
        composer: Composer, changed: Int, changed1: Int,
    ) = composer.call(0) {
        RouteCellDetail(modifier, modifierBody, header, date, price, flagOne, flagTwo, intValue, flagThree, clickShare, clickBookmark,
            clickScreenshot, clickAlarm, clickCommute, clickPrice)
    }

    @JvmStatic fun StationCell(
        station: EKNorikaeRouteCellStation, position: Int, highlight: Boolean, showAction: Boolean, subText: String?,
        onStationAction: ((Any?) -> Unit)?, clickStation: () -> Unit, onLongClick: (() -> Unit)?, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        app.transit.result.StationCell(station, position, highlight, showAction, subText, onStationAction as ((Any) -> Unit)?, clickStation, onLongClick)
    }

    @JvmStatic fun ServiceMenuButton(modifier: Modifier, label: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.call(0) { TextActionButton(modifier, label, onClick) }

    @JvmStatic fun ExtendRouteButtons(isDeparture: Boolean, onPrevious: () -> Unit, onNext: () -> Unit, composer: Composer, changed: Int) =
        composer.call(0) { app.transit.result.RouteNavigator(isDeparture, onPrevious, onNext) }

    /** A line section; a tap on it opens its line menu (LineMenu). */
    @JvmStatic fun RouteLineCell(
        cell: EKNorikaeRouteCellLine, sectionName: String?, line1: StationInLine?, line2: StationInLine?, fareText: String?,
        lineTransitInfo: List<LineTransitInfo>, searchType: Int, lineIndex: Int, noteText: String?, extraText: String?,
        linkText: String?, lineCallback: LineCellActions, fare: String, flag: Boolean, typeTicket: String, flag1: Boolean,
        integer: Int?, composer: Composer, changed: Int, changed1: Int,
    ) = composer.call(0) {
        val menuOpen = remember { mutableStateOf(false) }
        Box(Modifier.clickableItem { menuOpen.value = true }) {
            app.transit.result.RouteLineCell(cell, sectionName, line1, line2, fareText, lineTransitInfo, searchType, lineIndex, noteText,
                extraText, linkText, lineCallback, fare, flag, typeTicket, flag1, integer)
        }
        LineMenu(lineCallback, menuOpen)
    }

    @JvmStatic fun RidingCell(
        cell: EKNorikaeRouteCellRiding, upperColor: Color, lowerColor: Color, noFareText: String?, isIcFare: Boolean,
        typeTicket: String, fare: String, composer: Composer, changed: Int,
    ) = composer.call(0) { app.transit.result.RidingCell(cell, upperColor, lowerColor, noFareText, isIcFare, typeTicket, fare) }

    @JvmStatic fun SuggestCell(cell: EKNorikaeRouteCellSuggest, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.call(0) { app.transit.result.SuggestCell(cell, onClick) }

    @JvmStatic fun ExpandableLineInfo(title: String, message: String, composer: Composer, changed: Int) =
        composer.call(0) { app.transit.result.ExpandableLineInfo(title, message) }
}

// ---- the page as TransitResultPageContent calls it ----

/**
 * [app.compose.theme.showTransitResultPage] as the result's pager page (TransitResultPageContent) calls it, without its
 * composer and changed ints: the values handed on in order.
 */
@Composable
fun app.compose.theme.TransitComposables.showTransitResultPage(
    timestamp: Long, modifier: Modifier, modifierShowCaseAlarm: Modifier, pageIndex: Int, currentPage: Int,
    mNavController: NavController, mainNavController: NavController, route: com.altezo.android.model.route.EKNorikaeRouteModel,
    bundle: Bundle, typeSearch: String?, date: String, routeCallback: TransitResultActions, needUpdateRoute: Boolean,
    advices: HashMap<Int, Guide>, clickGoTab: (Any?) -> Any?, selectedPaymentMethod: String?, expertSearchMode: Int,
    isSkipStartTransfer: Boolean, isShuttleBusMode: Boolean, isShippingTransferMode: Boolean,
    viewModel: TransitResultPageViewModel, sharedViewModel: com.altezo.android.viewmodel.SharedViewModel,
): Unit = showTransitResultPage(timestamp, modifier, modifierShowCaseAlarm, pageIndex, currentPage, mNavController, mainNavController,
    route, bundle, typeSearch, date, routeCallback, needUpdateRoute, advices, clickGoTab, selectedPaymentMethod, expertSearchMode,
    isSkipStartTransfer, isShuttleBusMode, isShippingTransferMode, viewModel, sharedViewModel, androidx.compose.runtime.currentComposer, 0, 0, 0)
