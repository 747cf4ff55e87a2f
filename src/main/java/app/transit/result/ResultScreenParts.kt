// The pieces that the route result screens (TransitResultScreens.kt, RouteScreensKt.kt) name: the
// result page's body, its effects (what each LaunchedEffect of TransitResultContent runs) and the cell and dialog
// bodies, in the form of their callers.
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
import androidx.compose.runtime.currentComposer
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.altezo.android.callback.LineCallback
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
import com.altezo.android.model.FareData
import com.altezo.android.model.HotelDTO
import kotlin.jvm.internal.Ref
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
import theme.TextPrimary
import theme.TextSecondary
import theme.TextSubColor

/** What the result dialogs (RouteScreensKt.kt's onAction) hand back; [code] is its number for lowered callers. */
sealed class ResultDialogAction(val code: Int) {
    /** Close the dialog. */
    object CloseDialog : ResultDialogAction(0)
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

/**
 * The body of the result's bottom dialog: the header's alarm menu (AlarmOptionContent page 0), whose choice (route alarm,
 * transfer alarm, pass expiry alarm: 0-2, null on dismiss) goes to [onAction] (the page's RouteScreenLambda).
 */
@Composable
fun BottomSheetBody(onAction: (ResultDialogAction) -> Unit, dialogWidth: Dp) {
    @Suppress("UNCHECKED_CAST") val choose = onAction as (Any?) -> Any?
    AlarmOptionContent(0, { option -> choose(if (option == AlarmOption.DISMISS) null else option.ordinal - 1) }, 0.dp)
}

/** The body of the My Data offer (a route saved to My Data is for members). */
@Composable
fun DismissibleSheetBody(onAction: (ResultDialogAction) -> Unit, dialogWidth: Dp) {
    DialogFrame(dialogWidth, onAction) {
        Text(text = stringResource(R.string.mydata), style = TextStyle(color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold))
        Text(text = stringResource(R.string.label_my_data_saved), style = TextStyle(color = TextSecondary, fontSize = 15.sp))
    }
}

/** The seat charges of a line: the card (ChargeListContent kind 0), a tapped charge hands its amount to [onAction]. */
@Composable
fun ChargeInfoListBody(onAction: (ResultDialogAction) -> Unit, chargeInfoList: List<Any?>, fare: Long?) {
    @Suppress("UNCHECKED_CAST")
    ChargeListContent(chargeInfoList as List<ChargeInfo>, onAction as (ChargeInfo) -> Unit, fare)(currentComposer, 0)
}

// ---- cells ----

/**
 * A line section, the content of RouteScreensKt's RouteLineCell (its ConstraintLayout):
 * RouteCellContent draws it (icon column and ride time, the line's platform, name and direction, its badges, the stops it
 * passes behind their toggle, the arrival's platform and the section's fare), given RouteLineCell's values in order.
 */
@Composable
fun ConstraintLayoutScope.RouteLineCellContent(
    lineTransitInfo: List<LineTransitInfo>, railType: Int, cell: EKNorikaeRouteCellLine, showTimetable: Boolean,
    lineColor: Color, lineIndex: Int, fareText: String?, lineCallback: LineCallback, flag1: Boolean, searchType: Int,
    line1: StationInLine?, integer: Int?, extraText: String?, uriHandler: UriHandler, linkText: String?, iconRes: Int,
    railColor: Color, sectionName: String?, isExpanded: MutableState<Boolean>, line2: StationInLine?, flag: Boolean,
    noteText: String?, typeTicket: String, fare: String,
) {
    val measured = remember { mutableStateOf<Any?>(Unit) }
    @Suppress("UNCHECKED_CAST")
    RouteCellContent(measured, this, {}, currentComposer, lineTransitInfo, railType, cell, showTimetable,
        lineColor.value.toLong(), lineIndex, fareText, 0, 0x40, lineCallback, flag1, searchType, line1, integer, extraText,
        uriHandler, linkText, iconRes, railColor.value.toLong(), sectionName, isExpanded as MutableState<Any?>, line2, flag,
        noteText, typeTicket, fare)(currentComposer, 0)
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
 * The result page: the route tabs (one per route of the answer, a tap moves the pager) over a pager whose pages are the
 * TransitResultPageContent (each route's page: TransitComposables.showTransitResultPage with its body,
 * TransitResultScreenContent); the bookmark error, the alarm limit and the full-database warning as dialogs.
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
    // the page states that the route callback (TransitResultActions) of each page writes; the alarm limit is its lineState
    val modelState = remember { mutableStateOf<EKNorikaeModel?>(null) }.apply { value = model }
    val fareState = remember { mutableStateOf<FareData?>(null) }
    val lineListState = remember { mutableStateOf<List<EKNorikaeRouteCellLine>?>(null) }
    val lineState = remember { mutableStateOf<EKNorikaeRouteCellLine?>(null) }
    val alarmLimit = remember { mutableStateOf<Any?>(null) }
    val trafficState = remember { mutableStateOf<EKNorikaeRouteCellLine?>(null) }
    val detourState = remember { mutableStateOf<Pair<EKNorikaeRouteCellLine, Boolean>?>(null) }
    val transitState = remember { mutableStateOf<EKNorikaeRouteCellLine?>(null) }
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
            val page = TransitResultPageContent(isFromTop, false, pagerState, Modifier, Modifier, tabNavController,
                mainNavController, coroutineScope, viewModel, isOnlyLoadDetail, viewModel.isUserPremium(), sharedViewModel,
                modelState, Ref.ObjectRef<Boolean>(), effectScope, sheetState, fareState, lineListState, lineState, context,
                @Suppress("UNCHECKED_CAST") (alarmLimit as MutableState<EKNorikaeRouteCellLine?>), model.isShowSuggest, trafficState, detourState, transitState, facilityViewModel)
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { index -> with(page) { Content(index) } }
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
    // The limit dialog (TransitResultContent.kt): the transfer alarm met another active alarm set.
    if (alarmLimit.value == true) {
        val limitState = alarmLimit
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
 * DisposableEffectLambda under the name that the result screen calls: while the page is shown, a
 * train handed back under "re_route_data" or a detour line under "DETOUR_CALLBACk" searches the route again.
 */
fun DisposableEffectScope.trackTabDestination(
    tabNavController: NavController, pagerState: PagerState, viewModel: TransitResultViewModel,
    baseDataState: State<EKNorikaeModel?>, isFromTop: Boolean, indexRoute: Int,
): DisposableEffectResult =
    DisposableEffectLambda(tabNavController, pagerState, viewModel, baseDataState, isFromTop, indexRoute).invoke(this)
