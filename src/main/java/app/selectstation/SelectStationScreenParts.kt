package app.selectstation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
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
import androidx.lifecycle.getLiveData
import androidx.navigation.NavController
import app.screens.ScreenLambda
import app.timetable.CallbackDisposer
import app.timetable.select.VoiceSearchObserver
import app.wiring.ActionCallback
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

// The pieces of the route form's station choice (SelectStationScreen) that it calls,
// in the form of their calls there and of the choice's pieces beside them (its lists' labels in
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
 * The bar's actions: editing, 完了 (ViewModelActionDispatcher 0: saves the edit copies and leaves the
 * edit mode); else the edit button, app.screens.ScreenLambda kind 4 (with a history or bookmark to edit:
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
 * the list body StationSectionsContent (my data, the bookmarks for members, the search history, the
 * stations and stops near the location), in edit mode its StationListContent (the edit copies, each with 削除).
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
    // the voice input's text (under voiceSearchData) fills the search field (VoiceSearchObserver 1)
    DisposableEffect(navController, viewModel) {
        val entry = navController.currentBackStackEntry
        val observer = VoiceSearchObserver(entry, viewModel, focusRequester, 1)
        if (entry != null) entry.savedStateHandle.getLiveData<String>("voiceSearchData").observe(entry, observer)
        CallbackDisposer(keyboard, 3, observer, entry)
    }
    val text = viewModel.textFieldValue.value
    val onText = remember(viewModel, keyboard) { SelectStationCallback(keyboard, viewModel, 0) }
    val onFound = remember(viewModel, keyboard) { SelectStationCallback(keyboard, viewModel, 1) }
    Column(modifier.fillMaxSize().background(Color.White)) {
        if (!modeEdit) OutlinedTextField(text, { onText(it) }, Modifier.fillMaxWidth().padding(12.dp).focusRequester(focusRequester),
            placeholder = { Text(searchHint) }, singleLine = true, trailingIcon = {
                TextButton({ ActionCallback(null, 22, viewModel, navController)() }) { Text(stringResource(R.string.voice_search_title_g)) }
            })
        if (!modeEdit && text.text.isNotBlank()) {
            TabRow(pagerState.currentPage) {
                tabs.forEachIndexed { page, tab ->
                    Tab(pagerState.currentPage == page, { coroutineScope.launch { pagerState.animateScrollToPage(page) } }, text = { Text(tab) })
                }
            }
            HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                val found = if (page == 0) onSearchTrainStationSuccess else onSearchBusStationSuccess
                LazyColumn(Modifier.fillMaxSize()) { stationRows(found) { station -> { onFound(station) } } }
            }
            return@Column
        }
        // the list bodies: StationListContent (editing: the edit copies) or StationSectionsContent
        val bookmarks = mirrored(dataStationBookmark); val spotBookmarks = mirrored(dataSpotBookmark)
        val history = mirrored(dataHisStationAndBus); val spotHistory = mirrored(dataHisSpot)
        val editBookmarks = mirrored(selectedItemStationBookmark); val editSpotBookmarks = mirrored(selectedItemSpotBookmark)
        val editHistory = mirrored(selectedItemStationHis); val editSpotHistory = mirrored(selectedItemSpotHis)
        val nearStations = mirrored(nearStationList) as MutableState<List<StationDTO>>
        val nearBuses = mirrored(nearBusList) as MutableState<List<StationDTO>>
        val showAllStations = mirrored(showAllStationNear); val showAllBuses = mirrored(showAllBusNear)
        val content = if (modeEdit) remember(viewModel, fromField, navController) {
            StationListContent(viewModel, editBookmarks, fromField, editSpotBookmarks, history, spotHistory, editHistory, editSpotHistory, navController)
        } else remember(viewModel, fromField, navController, focusManager, keyboard) {
            StationSectionsContent(viewModel, bookmarks, fromField, spotBookmarks, history, spotHistory, isDenyLocation, nearStations,
                showAllStations, nearBuses, showAllBuses, navController, focusManager, keyboard)
        }
        LazyColumn(Modifier.weight(1f), state = scrollState, content = content)
    }
    if (isShowPopupLimitBookmark.value) {
        renderInfoDialog(stringResource(R.string.select_station_bookmark_limit), stringResource(R.string.msg_popup_max_data_save), null,
            stringResource(R.string.close), null, { isShowPopupLimitBookmark.value = false; viewModel.clearLimitBookmark() },
            { isShowPopupLimitBookmark.value = false; viewModel.clearLimitBookmark() })
    }
}

/** The station rows (showStationPayloadItem), each running the action that [onClick] makes for it. */
private fun LazyListScope.stationRows(stations: List<*>, onClick: (StationDTO) -> () -> Unit) =
    items(stations.size) { index ->
        val station = stations[index] as StationDTO
        Box(Modifier.padding(horizontal = 12.dp)) {
            showStationPayloadItem(station, onClick(station), null, index, stations.size, false, false, null, null, currentComposer, 0, 0x1c0)
        }
    }

/** A state that holds [value], as the list bodies take their lists and flags. */
@Composable
private fun <T> mirrored(value: T): MutableState<T> = remember { mutableStateOf(value) }.apply { this.value = value }

/** [SelectStationScreen] as the root graph's routes call it (composer, changed flags; a null view model: the screen's own). */
fun SelectStationScreen(
    navController: NavController, fromField: Int, sharedViewModel: SharedViewModel?, viewModel: SelectStationViewModel?,
    composer: Composer, changed: Int,
) = composer.call(changed) { SelectStationScreen(navController, fromField, sharedViewModel!!, viewModel ?: hiltViewModel()) }
