// The pieces that the route result screens (TransitResultScreens.kt, RouteScreensKt.kt) name and no file held: the
// result page's body, its effects (what each LaunchedEffect of TransitResultContent runs) and the cell and dialog
// bodies, written from their callers.
package app.transit.result

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.alarm2.NavActionLambda
import app.compose.color.ColorPalette
import app.mapsearch.StateResetLambda
import app.ui.renderInfoDialog
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.components.CloseButton
import app.menu.ActionMenuViewModel
import app.state.RouteScreenLambda
import com.google.gson.Gson
import app.compose.modifier.clickableItem
import com.altezo.android.R
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.LineTransitInfo
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.ChargeInfo
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.model.response.FacilityNearResponse
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import theme.BorderColor
import theme.CardBackground
import theme.PriceColor
import theme.TextPrimary
import theme.TextSecondary
import theme.TextSubColor
import java.text.NumberFormat

/** What the result dialogs (RouteScreensKt.kt's onAction) hand back; [code] is its number for lowered callers. */
sealed class ResultDialogAction(val code: Int) {
    /** Close the dialog. */
    object CloseDialog : ResultDialogAction(0)
}

/** The actions of a line section of a route: its timetable and its link. */
interface LineCallback {
    fun onClickTimetable(cell: EKNorikaeRouteCellLine, lineIndex: Int)
}

// ---- the sheets' small parts ----

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetCloseIcon(coroutineScope: CoroutineScope, sheetState: SheetState) {
    CloseButton(onClick = { coroutineScope.launch { sheetState.hide() } })
}

@Composable
fun CloseButtonLabel() {
    Text(text = stringResource(R.string.close), style = TextStyle(color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold))
}

@Composable
fun WideButtonContent() {
    Box(contentAlignment = Alignment.Center) {
        Text(text = stringResource(R.string.close), style = TextStyle(color = TextSecondary, fontSize = 13.sp))
    }
}

@Composable
private fun DialogFrame(width: Dp?, onAction: (ResultDialogAction) -> Unit, content: @Composable () -> Unit) {
    Column(
        modifier = (if (width != null) Modifier.width(width) else Modifier.fillMaxWidth())
            .background(CardBackground)
            .padding(16.dp)
    ) {
        content()
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.close),
            modifier = Modifier.fillMaxWidth().clickableItem { onAction(ResultDialogAction.CloseDialog) }.padding(8.dp),
            style = TextStyle(color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        )
    }
}

/** The route's summary: departure and arrival time, transfers and fare of [data]'s header. */
@Composable
fun RouteSummaryBody(data: EKNorikaeRouteModel, onAction: (ResultDialogAction) -> Unit) {
    val header = data.getCellList().filterIsInstance<EKNorikaeRouteCellHeader>().firstOrNull()
    DialogFrame(null, onAction) {
        if (header != null) {
            Text(
                text = header.departureTime.time.getTime() + " - " + header.arrivalTime.time.getTime(),
                style = TextStyle(color = TextPrimary, fontSize = 19.sp, fontWeight = FontWeight.Bold)
            )
            Text(text = stringResource(R.string.transfer) + " " + header.transferCount + stringResource(R.string.times), style = TextStyle(color = TextSecondary, fontSize = 13.sp))
        }
        for (line in data.getCellList().filterIsInstance<EKNorikaeRouteCellLine>()) {
            Text(text = line.lineName, style = TextStyle(color = TextPrimary, fontSize = 13.sp))
        }
    }
}

/** The line names of the route [data] (its line cells), one chip each, in the header card's flow row. */
@Composable
fun HeaderLineIcons(data: ArrayList<*>) {
    for (line in data.filterIsInstance<EKNorikaeRouteCellLine>()) {
        Text(
            text = line.lineName,
            modifier = Modifier.padding(end = 4.dp, bottom = 4.dp).background(BorderColor).padding(horizontal = 6.dp, vertical = 2.dp),
            style = TextStyle(color = TextPrimary, fontSize = 11.sp)
        )
    }
}

/** The body of the result's bottom dialog: its close row (the dialog can only be closed from here). */
@Composable
fun BottomSheetBody(onAction: (ResultDialogAction) -> Unit, dialogWidth: Dp) {
    DialogFrame(dialogWidth, onAction) {
        Text(text = stringResource(R.string.menu_action_line), style = TextStyle(color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold))
    }
}

/** The body of the reroute warning dialog. */
@Composable
fun DismissibleSheetBody(onAction: (ResultDialogAction) -> Unit, dialogWidth: Dp) {
    DialogFrame(dialogWidth, onAction) {
        Text(text = stringResource(R.string.warning_reroute), style = TextStyle(color = TextPrimary, fontSize = 15.sp))
    }
}

/** The fares of a section: each charge of [chargeInfoList] (its type and amount), and the chosen [fare]. */
@Composable
fun ChargeInfoListBody(onAction: (ResultDialogAction) -> Unit, chargeInfoList: List<Any?>, fare: Long?) {
    DialogFrame(null, onAction) {
        for (item in chargeInfoList) {
            val charge = item as? ChargeInfo ?: continue
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = charge.chargeType, style = TextStyle(color = TextPrimary, fontSize = 13.sp))
                Text(text = stringResource(R.string.price_yen, util.formatFare(charge.charge)), style = TextStyle(color = PriceColor, fontSize = 13.sp))
            }
        }
        if (fare != null) {
            Text(text = stringResource(R.string.price_yen, NumberFormat.getIntegerInstance().format(fare)), style = TextStyle(color = PriceColor, fontSize = 15.sp, fontWeight = FontWeight.Bold))
        }
    }
}

// ---- cells ----

/** A line section: its icon and line, the fare, the stops it passes (expandable), its notes, timetable and link. */
@Composable
fun RouteLineCellContent(
    lineTransitInfo: List<LineTransitInfo>, railType: Int, cell: EKNorikaeRouteCellLine, showTimetable: Boolean,
    lineColor: Color, lineIndex: Int, fareText: String?, lineCallback: LineCallback, flag1: Boolean, searchType: Int,
    line1: StationInLine?, integer: Int?, extraText: String?, uriHandler: UriHandler, linkText: String?, iconRes: Int,
    railColor: Color, sectionName: String?, isExpanded: MutableState<Boolean>, line2: StationInLine?, flag: Boolean,
    noteText: String?, typeTicket: String, fare: String,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Box(Modifier.width(80.dp), contentAlignment = Alignment.TopEnd) {
            Box(Modifier.width(4.dp).height(48.dp).background(if (railType == 3) lineColor else railColor))
        }
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(iconRes), contentDescription = null)
                Spacer(Modifier.width(4.dp))
                Text(text = sectionName ?: cell.lineName, style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold))
            }
            if (!noteText.isNullOrEmpty()) Text(text = noteText, style = TextStyle(color = TextSubColor, fontSize = 11.sp))
            if (!extraText.isNullOrEmpty()) Text(text = extraText, style = TextStyle(color = TextSubColor, fontSize = 11.sp))
            if (lineTransitInfo.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.more_data),
                    modifier = Modifier.clickableItem { isExpanded.value = !isExpanded.value }.padding(vertical = 4.dp),
                    style = TextStyle(color = TextSecondary, fontSize = 11.sp)
                )
                if (isExpanded.value) {
                    lineTransitInfo.forEachIndexed { i, info -> TransitInfoRow(info, i == lineTransitInfo.lastIndex) }
                }
            }
            if (showTimetable) {
                Text(
                    text = stringResource(R.string.timetable),
                    modifier = Modifier.clickableItem { lineCallback.onClickTimetable(cell, lineIndex) }.padding(vertical = 4.dp),
                    style = TextStyle(color = TextSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                )
            }
            if (!linkText.isNullOrEmpty()) {
                Text(
                    text = linkText,
                    modifier = Modifier.clickableItem { if (linkText.startsWith("http")) uriHandler.openUri(linkText) },
                    style = TextStyle(color = TextSecondary, fontSize = 11.sp)
                )
            }
        }
        Box(Modifier.width(60.dp), contentAlignment = Alignment.Center) {
            if (!fareText.isNullOrEmpty()) {
                Text(text = fareText, style = TextStyle(color = TextSubColor, fontSize = 11.sp))
            } else if (fare.isNotEmpty()) {
                Text(text = typeTicket + stringResource(R.string.price_yen, util.formatFare(fare)), style = TextStyle(color = PriceColor, fontSize = 13.sp))
            }
        }
    }
}

/** A stop of the route: its times, name and platform; a tap runs [clickStation], a long press [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StationCellContent(
    isFirst: Boolean, isLast: Boolean, highlight: Boolean, clickStation: () -> Unit, cell: EKNorikaeRouteCellStation,
    onStationAction: ((Any) -> Unit)?, showAction: Boolean, onLongClick: (() -> Unit)?, subText: String?,
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(if (highlight) BorderColor else CardBackground)
            .combinedClickable(onClick = clickStation, onLongClick = onLongClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.width(56.dp)) {
            if (!isFirst && cell.arrivalTime != null) Text(text = cell.arrivalTimeFormat, style = TextStyle(color = TextPrimary, fontSize = 13.sp))
            if (!isLast && cell.departureTime != null) Text(text = cell.departureTimeFormat, style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold))
        }
        Column(Modifier.weight(1f)) {
            Text(text = cell.stationName, style = TextStyle(color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold))
            val platform = cell.platformName
            if (!platform.isNullOrEmpty()) Text(text = platform, style = TextStyle(color = TextSubColor, fontSize = 11.sp))
            if (!subText.isNullOrEmpty()) Text(text = subText, style = TextStyle(color = TextSubColor, fontSize = 11.sp))
        }
        if (showAction && onStationAction != null) {
            Text(
                text = stringResource(R.string.timetable),
                modifier = Modifier.clickableItem { onStationAction(cell) }.padding(4.dp),
                style = TextStyle(color = TextSecondary, fontSize = 13.sp)
            )
        }
    }
}

// ---- the result page ----

/**
 * The result page: the route tabs (one per route of the answer, a tap moves the pager) over a pager with each route's
 * cells; the bookmark error and the full-database warning as dialogs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransitResultBody(
    sheetState: SheetState, viewModel: TransitResultViewModel, sharedViewModel: SharedViewModel,
    coroutineScope: CoroutineScope, tabNavController: NavController,
    getPlayTTS: () -> EKNorikaeRouteCellStation?, setPlayTTS: (EKNorikaeRouteCellStation?) -> Unit,
    isFirstShowCase: State<Int>, isFromSelectRoute: Boolean, pagerState: PagerState,
    baseDataState: State<EKNorikaeModel?>, isFromTop: Boolean, isOpenShowCase: Boolean,
    baseRouteState: State<ArrayList<String>>, modifier: Modifier, modifierBottomBar: Modifier,
    mainNavController: NavController, effectScope: CoroutineScope, isOnlyLoadDetail: Int, routeId: Boolean,
    showSheet: MutableState<Boolean>, selectedTime: MutableState<Long>, selectedList: MutableState<List<Any>>,
    context: Context, showDialog: MutableState<Boolean>, getDataHotel: State<List<HotelDTO>?>,
    onOldHouseRouteSuccess: State<List<FacilityNearResponse.Response>?>,
    onRentRouteSuccess: State<List<FacilityNearResponse.Response>?>, facilityViewModel: FacilityNearPageViewModel,
    isWarningFullDb: State<Boolean>, showPopup: MutableState<Boolean>,
) {
    val model = baseDataState.value
    val tabs = baseRouteState.value
    val alarmLimit = remember { mutableStateOf(false) }
    Column(modifier = modifier.fillMaxSize()) {
        if (tabs.size > 1) {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                tabs.forEachIndexed { index, title ->
                    Text(
                        text = title,
                        modifier = Modifier
                            .background(if (pagerState.currentPage == index) BorderColor else CardBackground)
                            .clickableItem { coroutineScope.launch { pagerState.scrollToPage(index) } }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
        if (model != null) {
            // The page's route callback (the first commit's TransitResultActions): the alarm menu's choice runs through it.
            val norikaeState = remember { mutableStateOf<EKNorikaeModel?>(null) }.apply { value = model }
            val unused = remember { mutableStateOf<Any?>(null) }
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                val route = model.getRoute(page)
                val actions = TransitResultActions(coroutineScope, unused, unused, unused, page, sharedViewModel, tabNavController,
                    norikaeState, viewModel, page, context, tabNavController, alarmLimit, isFromTop, page == 0, false, false, unused,
                    unused, unused, facilityViewModel)
                // MenuActionFunction 2 opens PriceDetailRoute (root graph) by the callback's navController: the root one here
                val rootActions = TransitResultActions(coroutineScope, unused, unused, unused, page, sharedViewModel, mainNavController,
                    norikaeState, viewModel, page, context, tabNavController, alarmLimit, isFromTop, page == 0, false, false, unused,
                    unused, unused, facilityViewModel)
                if (route != null) RouteCells(route, isFromTop, setPlayTTS, actions, { model.getTransitDate(page) }, sheetState, mainNavController, rootActions)
            }
        }
        Box(modifierBottomBar)
    }
    if (showPopup.value) {
        AlertDialog(
            onDismissRequest = { showPopup.value = false; viewModel.clearShowErrorAddBookmark() },
            confirmButton = {
                TextButton(onClick = { showPopup.value = false; viewModel.clearShowErrorAddBookmark() }) { Text(stringResource(R.string.ok)) }
            },
            text = { Text(stringResource(R.string.bookmark_add_error)) }
        )
    }
    // The first commit's limit dialog (TransitResultContent.kt): the transfer alarm met another active alarm set.
    if (alarmLimit.value) {
        @Suppress("UNCHECKED_CAST") val limitState = alarmLimit as MutableState<Any?>
        val close = remember { StateResetLambda(14, limitState) }
        renderInfoDialog(stringResource(R.string.title_number_set_alarm_limit), stringResource(R.string.msg_number_set_alarm_limit),
            ColorPalette.primary, stringResource(R.string.label_my_page), stringResource(R.string.close),
            { close() }, remember(tabNavController) { NavActionLambda(1, tabNavController, limitState) })
    }
    if (isWarningFullDb.value) {
        AlertDialog(
            onDismissRequest = { viewModel.resetShowWarningFullDBBriraRel() },
            confirmButton = {
                TextButton(onClick = { viewModel.resetShowWarningFullDBBriraRel() }) { Text(stringResource(R.string.ok)) }
            },
            text = { Text(stringResource(R.string.brira_rel_full_warning)) }
        )
    }
}

/**
 * One route's cells, each drawn by its kind (header card, stops, line sections, suggestions). A line's tap opens the
 * line menu (the first commit's ActionMenu in the result's sheet); its boarding position opens the line's board
 * (TransitBoardRoute, with the line, whether it is the last leg and the station it goes to, as TransitResultActions2's
 * kind 0 builds it). The header's fare opens the route's fares (MenuActionFunction kind 2: PriceDetailRoute), its commuter
 * pass button the route's pass fares (kind 0: CommuteTicketScreen).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RouteCells(
    route: EKNorikaeRouteModel, isFromTop: Boolean, setPlayTTS: (EKNorikaeRouteCellStation?) -> Unit,
    actions: TransitResultActions, date: () -> String, sheetState: SheetState, mainNavController: NavController,
    rootActions: TransitResultActions,
) {
    val cells = route.getCellList()
    // The header's alarm button opens the alarm menu (AlarmOptionContent page 0); its choice (route alarm, transfer
    // alarm, pass expiry alarm: 0-2, none on dismiss) goes to RouteScreenLambda's route menu.
    val cellsState = remember(route) { mutableStateOf<List<EKNorikaeRouteCell>>(cells) }
    val showAlarm = remember { mutableStateOf(false) }
    // the page's view model (the alarm button's log, the line menu's helpers), for a route that has cells
    val pageViewModel: TransitResultPageViewModel? = if (cells.isEmpty()) null else hiltViewModel()
    val menuLine = remember { mutableStateOf<Int?>(null) }
    Box(Modifier.fillMaxSize()) {
    LazyColumn(Modifier.fillMaxSize()) {
        itemsIndexed(cells) { index, cell ->
            when (cell) {
                is EKNorikaeRouteCellHeader -> RouteCellDetail(Modifier, Modifier, cell, date(), cell.fare.toLong(), false, false, 0,
                    false, {}, {}, {}, TransitAlarmMenuAction(pageViewModel!!, showAlarm, 0),
                    MenuActionFunction(actions, showAlarm as MutableState<Any?>, 0), MenuActionFunction(rootActions, cellsState as MutableState<Any?>, 2))
                is EKNorikaeRouteCellStation -> StationCell(
                    cell, if (index <= 1) 1 else if (index == cells.lastIndex) 2 else 0, false,
                    clickStation = { setPlayTTS(cell) }
                )
                is EKNorikaeRouteCellLine -> Text(
                    text = cell.lineName,
                    modifier = Modifier.clickableItem { menuLine.value = index }.padding(start = 96.dp, top = 8.dp, bottom = 8.dp),
                    style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                )
                is EKNorikaeRouteCellSuggest -> if (cell.messages.isNotEmpty()) SuggestCell(cell) {}
                else -> {}
            }
        }
    }
    if (showAlarm.value) {
        AlarmOptionContent(0, { option ->
            RouteScreenLambda(actions, cellsState, actions.routeIndex, showAlarm)(if (option == AlarmOption.DISMISS) null else option.ordinal - 1)
        }, 0.dp)
    }
    // the line menu's 再検索: the boarding station's reroute sheet (the first commit's NorikaeStationItem), whose choice
    // runs RerouteCallbackFunction kind 1 (reRoute / loadDataRerouteDelay; the sheet closes either way)
    val rerouteStation = remember { mutableStateOf<Any?>(null) }
    (rerouteStation.value as? EKNorikaeRouteCellStation)?.let { station ->
        app.ui3.AppUiUtils.NorikaeStationItem(station, remember(actions) { RerouteCallbackFunction(actions, rerouteStation, 1) })
    }
    menuLine.value?.let { lineIndex ->
        val menuViewModel = remember(lineIndex) { ActionMenuViewModel() }
        val uriHandler = androidx.compose.ui.platform.LocalUriHandler.current
        ModalBottomSheet(onDismissRequest = { menuLine.value = null }, sheetState = sheetState) { ActionMenu(sheetState, menuViewModel) }
        LaunchedEffect(menuViewModel) {
            menuViewModel.selectedAction.collect { action ->
                if (action == ActionMenuViewModel.MenuAction.BOARDING_POSITION) {
                    pageViewModel!!.setDataCells(cells)
                    val lastStation = pageViewModel.getNextStation(lineIndex)?.stationName ?: ""
                    menuLine.value = null
                    mainNavController.navigate(String.format("TransitBoardRoute?formationInfo=%s&isLast=%s&lastStation=%s",
                        Gson().toJson(cells[lineIndex]), pageViewModel.isLast(lineIndex), lastStation))
                }
                // the other tiles run the first commit's actions: the line's boarding station's amenities map and its
                // hotels (NearbyAmenitiesAction 0, AccommodationLinkAction 0), the route's train stations to report on
                // (CallbackAction 9)
                val boarding = cells.subList(0, lineIndex).lastOrNull { it is EKNorikaeRouteCellStation }
                if (action == ActionMenuViewModel.MenuAction.MAP && boarding != null) { menuLine.value = null; NearbyAmenitiesAction(boarding, actions.tabController, 0)() }
                if (action == ActionMenuViewModel.MenuAction.HOTEL && boarding != null) { menuLine.value = null; AccommodationLinkAction(boarding, uriHandler, 0)() }
                // 時刻表: the boarding station goes to the timetable tab's search form (stationTimeTableSelected, which the
                // tab's first-commit TrainStationResetTask / BusStationResetTask take), and that tab opens
                if (action == ActionMenuViewModel.MenuAction.TIMETABLE && boarding is EKNorikaeRouteCellStation) {
                    menuLine.value = null
                    val station = com.altezo.android.model.StationDTO.createWithBaseInfo(boarding.stationCode, boarding.stationName)
                    actions.sharedViewModel.setStationTimeTableSelected(station)
                    actions.sharedViewModel.setTimetableTabType(if (station.isBus(station.code)) 1 else 0)
                    actions.sharedViewModel.setBottomTabRoute("TimeTableNavTab")
                }
                if (action == ActionMenuViewModel.MenuAction.REROUTE && boarding != null) { menuLine.value = null; rerouteStation.value = boarding }
                if (action == ActionMenuViewModel.MenuAction.REPORT) { menuLine.value = null; timetable.ui.CallbackAction(actions, 9)() }
            }
        }
    }
    }
}

// ---- the effects of TransitResultContent ----

/** A route saved for BriraRel opens its last-train alarm screen (BriraRelNavigationAction, which resets the flag). */
suspend fun handleSaveRouteSuccess(
    onSuccessSaveRoute: State<EKNorikaeModel?>, tabNavController: NavController, pagerState: PagerState,
    isOnlyLoadDetail: Int, viewModel: TransitResultViewModel,
) {
    @Suppress("UNCHECKED_CAST")
    coroutineScope { BriraRelNavigationAction(onSuccessSaveRoute as MutableState<EKNorikaeModel?>, tabNavController, pagerState, isOnlyLoadDetail, viewModel)(this) }
}

/** Back: swallowed while the result's showcase is open; else the second result's files are dropped and the tab pops. */
fun handleBackPress(
    viewModel: TransitResultViewModel, isFromTop: Boolean, isOpenShowCase: Boolean, tabNavController: NavController,
    isFirstShowCase: State<Int>,
) {
    if (isOpenShowCase && isFirstShowCase.value != -1) return
    if (!isFromTop) viewModel.clearDataSave(false, false)
    tabNavController.popBackStack()
}

/** The pager's page is the route shown: kept as the view model's index and saved as the result's tab. */
fun handlePageChange(viewModel: TransitResultViewModel, pagerState: PagerState, isFromTop: Boolean, isFromSelectRoute: Boolean) {
    viewModel.indexRoute = pagerState.currentPage
    if (!isFromSelectRoute) viewModel.saveIndexTab(if (isFromTop) 0 else 1, pagerState.currentPage)
}

/** Each return to this tab's screen rebuilds the route tabs from the current result. */
suspend fun observeTabNavigation(tabNavController: NavController, viewModel: TransitResultViewModel) {
    // a screen opened from here (the route alarm's departure time alarm, once set) hands its message back as "callbackShowToast"
    ToastCallbackObserver(tabNavController, viewModel).run()
    tabNavController.currentBackStackEntryFlow.collect { viewModel.updatePage() }
}

/** The first load: the result's date, then the saved result (main or second). */
fun loadInitialRoutes(
    cacheViewModel: CacheApiViewModel, viewModel: TransitResultViewModel, dateInMillis: Long,
    tabNavController: NavController, isFromTop: Boolean, isOnlyLoadDetail: Int, isOpenShowCase: Boolean,
    isFromSelectRoute: Boolean,
) {
    viewModel.dateSearch = dateInMillis
    // A stale API cache list is fetched again on the side (as the main activity's resume does); it answers no one.
    if (cacheViewModel.isOverDate()) cacheViewModel.getCacheAPIListInfo()
    viewModel.loadData(false, isFromTop)
}

/** The API cache has answered: the saved result is loaded if none is shown yet. */
fun handleApiCacheDone(
    cacheViewModel: CacheApiViewModel, viewModel: TransitResultViewModel, isFromSelectRoute: Boolean,
    isFromTop: Boolean, tabNavController: NavController, isOnlyLoadDetail: Int, isOpenShowCase: Boolean,
    routeId: Boolean, currentSelectedRouteState: State<Boolean?>, baseDataState: State<EKNorikaeModel?>,
) {
    if (currentSelectedRouteState.value == null) return
    cacheViewModel.resetData()
    if (baseDataState.value == null) viewModel.loadData(false, isFromTop)
}

/** While the pager settles on a page, that page is the view model's route index. */
suspend fun observePageScroll(pagerState: PagerState, viewModel: TransitResultViewModel, effectScope: CoroutineScope) {
    snapshotFlow { pagerState.settledPage }.collect { viewModel.indexRoute = it }
}

/** A new search answer (search, reload, reroute) becomes the shown result, and the tabs follow it. */
suspend fun observeRouteEvents(
    viewModel: TransitResultViewModel, isFromTop: Boolean, isFromSelectRoute: Boolean, isOpenShowCase: Boolean,
    tabNavController: NavController, isOnlyLoadDetail: Int, routeId: Boolean,
): Unit = coroutineScope {
    // a reroute's answer (saved as the second result) opens in its own result page (TransitResultPrevNextRoute); the
    // flags in the route's order: isFromSelectRoute, isAdvice, isFromTop, typeSearch, isFromSelectRoute
    launch { OnRerouteSuccessCollectLambda(viewModel, routeId, isFromSelectRoute, isOpenShowCase, tabNavController, isOnlyLoadDetail, routeId) }
    viewModel.onReloadSearchRouteSuccess.collect { model ->
        if (model != null) {
            viewModel.mEKNorikaeModel.value = model
            viewModel.mOnReloadSearchRouteSuccess.value = null
            viewModel.updatePage()
        }
    }
}

/** A new result moves the pager to the view model's route index (when the result has that route). */
suspend fun observeSelectedPage(viewModel: TransitResultViewModel, pagerState: PagerState) {
    viewModel.eKNorikaeModel.collect { model ->
        val index = viewModel.indexRoute
        if (model != null && index in 0 until model.routeSize() && index < pagerState.pageCount) pagerState.scrollToPage(index)
    }
}

/** The earlier or later train of the shown route (prev / next) replaces that route in the result. */
suspend fun observeDetailEvents(
    viewModel: TransitResultViewModel, tabNavController: NavController, pagerState: PagerState,
    isOnlyLoadDetail: Int, routeId: Boolean, isFromSelectRoute: Boolean, isFromTop: Boolean,
) {
    viewModel.onSearchPrevNextCurrentRouteSuccess.collect { model ->
        if (model != null) {
            viewModel.clearSearchPrevNextCurrentRouteSuccess()
            viewModel.updateCurrentRoute(pagerState.currentPage, model)
        }
    }
}

/** A failed bookmark save opens the error popup. */
suspend fun observePopupEvents(viewModel: TransitResultViewModel, showPopup: MutableState<Boolean>) {
    viewModel.getShowErrorAddBookmark().collect { if (it) showPopup.value = true }
}

/**
 * The first commit's DisposableEffectLambda under the name that the result screen calls: while the page is shown, a
 * train handed back under "re_route_data" or a detour line under "DETOUR_CALLBACk" searches the route again.
 */
fun DisposableEffectScope.trackTabDestination(
    tabNavController: NavController, pagerState: PagerState, viewModel: TransitResultViewModel,
    baseDataState: State<EKNorikaeModel?>, isFromTop: Boolean, indexRoute: Int,
): DisposableEffectResult =
    DisposableEffectLambda(tabNavController, pagerState, viewModel, baseDataState, isFromTop, indexRoute).invoke(this)
