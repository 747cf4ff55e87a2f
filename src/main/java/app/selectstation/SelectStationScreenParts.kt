package app.selectstation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.screens.ScreenLambda
import app.compose.color.ColorPalette
import app.compose.theme.BackNavigationIcon
import app.compose.theme.TransitComposables.showStationPayloadItem
import app.transit.ui.BaseViewModel
import app.ui.renderInfoDialog
import app.ui3.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lowered.call

// The pieces of the route form's station choice (the first commit's SelectStationScreen) that it calls and the first
// commit holds nowhere, written from their calls there and from the choice's pieces beside them (its lists' labels in
// HistoryListItems, rows, actions and observers).

/** The choice's frame: a title bar in [topBarColor] with [navigationIcon] and [actions], a progress mark while [showLimitDialog] (loading). */
@Composable
fun CommonScreenScaffold(
    title: String, viewModel: BaseViewModel?, showLimitDialog: Boolean, titleMaxLines: Int, topBarColor: Color, titleColor: Color,
    showBackButton: Boolean, navigationIcon: @Composable () -> Unit, actions: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = AppUiUtils.CommonScreenScaffold(
    title = title, viewModel = viewModel, topBarColor = topBarColor, titleColor = titleColor,
    navigationIcon = if (showBackButton) navigationIcon else null, actions = actions,
) {
    content(PaddingValues(0.dp))
    if (showLimitDialog) Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** The bar's back arrow: it leaves the edit mode unsaved, or else closes the choice. */
@Composable
fun SelectStationNavigationIcon(
    modeEdit: Boolean, selectStationViewModel: SelectStationViewModel, focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?, navController: NavController,
) = BackNavigationIcon {
    if (modeEdit) selectStationViewModel.switchModeEdit() else closeSelectStationScreen(focusManager, keyboardController, navController)
}

/**
 * The bar's actions: editing, 完了 (the first commit's ViewModelActionDispatcher 0: saves the edit copies and leaves the
 * edit mode); else the first commit's edit button, app.screens.ScreenLambda kind 4 (with a history or bookmark to edit:
 * 編集, whose ClearAction is ActionLambda 9, making the edit copies).
 */
@Composable
fun SelectStationTopBarActions(
    modeEdit: Boolean, isLoadData: MutableState<Boolean>, selectStationViewModel: SelectStationViewModel,
    dataHisStationAndBus: List<StationDTO>, dataHisSpot: List<StationDTO>, dataStationBookmark: List<StationDTO>,
    dataSpotBookmark: List<StationDTO>, keyboardController: SoftwareKeyboardController?,
) {
    if (modeEdit) {
        val complete = remember(selectStationViewModel) { ViewModelActionDispatcher(0, selectStationViewModel) }
        TextButton({ complete.invoke() }) {
            Text(stringResource(R.string.complete), color = ColorPalette.white)
        }
        return
    }
    val keyboard = keyboardController ?: return
    val edit = remember { mutableStateOf(false) }.apply { value = modeEdit }
    val lists = remember { List(4) { mutableStateOf(emptyList<StationDTO>()) } }
    listOf(dataHisStationAndBus, dataHisSpot, dataStationBookmark, dataSpotBookmark).forEachIndexed { i, list -> lists[i].value = list }
    val button = remember(selectStationViewModel, keyboard) {
        ScreenLambda(edit, isLoadData, selectStationViewModel, lists[0], lists[1], lists[2], lists[3], keyboard)
    }
    button.invoke(currentComposer, 0)
}

/**
 * The choice's body: the search field, then the stations and stops found for its text on two tabs (a picked one goes
 * back once the view model has its place: SelectStationCallback 1, SearchCoordinateCollector), or, while it is empty,
 * the list in the order of the first commit's list bodies (StationSectionsContent, StationListContent): my data (the
 * saved home, work and school), the bookmarks (members), the search history (stations and stops, spots where the field
 * takes them) under its 検索履歴 header, then the stations and the stops near the location, each section headed and
 * with its empty note from HistoryListItems. In edit mode the list holds the edit copies, each with 削除.
 */
@Composable
fun SelectStationScreenContent(
    modifier: Modifier, navController: NavController, sharedViewModel: SharedViewModel, focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?, fromField: Int, searchHint: String, tabs: List<String>,
    onSearchTrainStationSuccess: List<StationDTO>, onSearchBusStationSuccess: List<StationDTO>,
    nearStationList: List<EKStationDTO>, nearBusList: List<EKStationDTO>, dataHisStationAndBus: List<StationDTO>,
    dataHisSpot: List<StationDTO>, dataStationBookmark: List<StationDTO>, dataSpotBookmark: List<StationDTO>,
    selectedItemStationBookmark: List<StationDTO>, selectedItemStationHis: List<StationDTO>,
    selectedItemSpotBookmark: List<StationDTO>, selectedItemSpotHis: List<StationDTO>, isLoadData: MutableState<Boolean>,
    isShowPopupLimitBookmark: MutableState<Boolean>, isDenyLocation: MutableState<Boolean>, scrollState: LazyListState,
    modeEdit: Boolean, selectStationViewModel: SelectStationViewModel, showAllStationNear: Boolean, showAllBusNear: Boolean,
    pagerState: PagerState, coroutineScope: CoroutineScope, focusRequester: FocusRequester,
) {
    val keyboard = keyboardController ?: return
    val viewModel = selectStationViewModel
    // the map search's pick comes back to this entry (ScreenLambda 11); a found station goes back once its place is known
    LaunchedEffect(viewModel) { StationSelectObserver(navController, viewModel, focusManager, keyboard).observe() }
    LaunchedEffect(viewModel) { SearchCoordinateCollector(viewModel, navController, fromField, focusManager, keyboard).collect() }
    val text = viewModel.textFieldValue.value
    val onText = remember(viewModel, keyboard) { SelectStationCallback(keyboard, viewModel, 0) }
    val onFound = remember(viewModel, keyboard) { SelectStationCallback(keyboard, viewModel, 1) }
    Column(modifier.fillMaxSize().background(Color.White)) {
        if (!modeEdit) OutlinedTextField(text, { onText(it) }, Modifier.fillMaxWidth().padding(12.dp).focusRequester(focusRequester),
            placeholder = { Text(searchHint) }, singleLine = true)
        if (!modeEdit && text.text.isNotBlank()) {
            TabRow(pagerState.currentPage) {
                tabs.forEachIndexed { page, tab ->
                    Tab(pagerState.currentPage == page, { coroutineScope.launch { pagerState.animateScrollToPage(page) } }, text = { Text(tab) })
                }
            }
            HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                val found = if (page == 0) onSearchTrainStationSuccess else onSearchBusStationSuccess
                LazyColumn(Modifier.fillMaxSize()) { stationRows(found) { station, _ -> { onFound(station) } } }
            }
            return@Column
        }
        val states = remember { List(6) { mutableStateOf(emptyList<Any>()) } }
        val (bookmarks, spotBookmarks, history, spotHistory, nearStations, nearBuses) = states
        if (modeEdit) {
            bookmarks.value = selectedItemStationBookmark; spotBookmarks.value = selectedItemSpotBookmark
            history.value = selectedItemStationHis; spotHistory.value = selectedItemSpotHis
        } else {
            bookmarks.value = dataStationBookmark; spotBookmarks.value = dataSpotBookmark
            history.value = dataHisStationAndBus; spotHistory.value = dataHisSpot
        }
        nearStations.value = nearStationList; nearBuses.value = nearBusList
        val section = remember(fromField, keyboard, viewModel, focusManager, navController) {
            MyDataSectionContent(fromField, keyboard, viewModel, focusManager, navController)
        }
        val showSpot = viewModel.isShowSpot(fromField)
        LazyColumn(Modifier.weight(1f), state = scrollState) {
            if (modeEdit) item { MyDataLabel() } else item { section(this, currentComposer, 0) }
            if (viewModel.isUserPremium()) {
                item { if (modeEdit) StationBusStopLabelC() else StationBusStopLabel() }
                if (bookmarks.value.isEmpty()) item { if (modeEdit) DividerItemC() else DividerItem() }
                else if (modeEdit) editRows(bookmarks.value) { viewModel.deleteSelectStationBookmark(it.code) }
                else items(bookmarks.value.size) { index ->
                    with(StationItemContent(bookmarks as MutableState<List<StationDTO>>, navController, fromField, focusManager, keyboard, 0)) { Content(index) }
                }
                if (showSpot) {
                    item { if (modeEdit) MypageOptionSpotLabelB() else MypageOptionSpotLabel() }
                    if (spotBookmarks.value.isEmpty()) item { if (modeEdit) SpacerDividerItem() else DividerItemB() }
                    else if (modeEdit) editRows(spotBookmarks.value) { viewModel.deleteSelectSpotBookmark(it.getCustomId()) }
                    else items(spotBookmarks.value.size) { index ->
                        with(StationItemContent(spotBookmarks as MutableState<List<StationDTO>>, navController, fromField, focusManager, keyboard, 1)) { Content(index) }
                    }
                }
            }
            if (!modeEdit || history.value.isNotEmpty() || spotHistory.value.isNotEmpty()) item { if (modeEdit) SearchHistoryHeader() else SearchHistoryLabel() }
            item { if (modeEdit) StationBusStopLabelD() else StationBusStopLabelAlt() }
            if (history.value.isEmpty()) item { if (modeEdit) NoHistoryEmptyHint() else NoHistorySearchHint() }
            else if (modeEdit) editRows(history.value) { viewModel.deleteSelectStationHis(it.code) }
            else stationRows(history.value) { _, index -> StationSelectAction(history, index, navController, fromField, viewModel, focusManager, keyboard, 3) }
            if (showSpot) {
                item { if (modeEdit) SpotSearchLabelB() else SpotSearchLabel() }
                if (spotHistory.value.isEmpty()) item { if (modeEdit) NoHistorySearchingHintB() else NoHistorySearchingHint() }
                else if (modeEdit) editRows(spotHistory.value) { viewModel.deleteSelectSpotHis(it.getCustomId()) }
                else stationRows(spotHistory.value) { _, index -> StationSelectAction(spotHistory, index, navController, fromField, viewModel, focusManager, keyboard, 0) }
            }
            if (modeEdit) item { Spacer100Item() }
            else listOf(nearStations to showAllStationNear, nearBuses to showAllBusNear).forEachIndexed { kind, (near, showAll) ->
                // the first commit's header (its 地図から探す opens the map search) and rows of the near stations or stops
                item { with(TransitSectionHeaderContent(kind, near, navController)) { Header() } }
                when {
                    isDenyLocation.value -> item { if (kind == 0) SearchHistoryDivider() else SearchHistoryDividerB() }
                    near.value.isEmpty() -> item { if (kind == 0) SwitchRowItem() else SwitchRowOnItem() }
                    else -> {
                        item { if (kind == 0) SpacerItem16() else SpacerItemB() }
                        val limit = if (showAll) near.value.size else near.value.size.coerceAtMost(5)
                        items(limit) { index ->
                            StationListItemContent(near, fromField, limit, viewModel, navController, focusManager, keyboard, kind)(this, index, currentComposer, 0)
                        }
                    }
                }
            }
        }
    }
    if (isShowPopupLimitBookmark.value) {
        renderInfoDialog(stringResource(R.string.select_station_bookmark_limit), stringResource(R.string.msg_popup_max_data_save), null,
            stringResource(R.string.close), null, { isShowPopupLimitBookmark.value = false; viewModel.clearLimitBookmark() },
            { isShowPopupLimitBookmark.value = false; viewModel.clearLimitBookmark() })
    }
}

/** The first commit's station rows (showStationPayloadItem), each running the action that [onClick] makes for it. */
private fun LazyListScope.stationRows(stations: List<*>, onClick: (StationDTO, Int) -> () -> Unit) =
    items(stations.size) { index ->
        val station = stations[index] as StationDTO
        Box(Modifier.padding(horizontal = 12.dp)) {
            showStationPayloadItem(station, onClick(station, index), null, index, stations.size, false, false, null, null, currentComposer, 0, 0x1c0)
        }
    }

/** The edit copies' rows: the name and its 削除. */
private fun LazyListScope.editRows(stations: List<*>, onDelete: (StationDTO) -> Unit) =
    items(stations.size) { index ->
        val station = stations[index] as StationDTO
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(station.nameFinal, Modifier.weight(1f))
            TextButton({ onDelete(station) }) { Text(stringResource(R.string.delete), color = ColorPalette.red) }
        }
        HorizontalDivider()
    }

private operator fun <T> List<T>.component6() = this[5]

/** [SelectStationScreen] as the root graph's routes call it (composer, changed flags; a null view model: the screen's own). */
fun SelectStationScreen(
    navController: NavController, fromField: Int, sharedViewModel: SharedViewModel?, viewModel: SelectStationViewModel?,
    composer: Composer, changed: Int,
) = composer.call(changed) { SelectStationScreen(navController, fromField, sharedViewModel!!, viewModel ?: hiltViewModel()) }
