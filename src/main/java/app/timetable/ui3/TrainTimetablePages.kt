/*
 * Builds the train timetable result screen as a composable extension of TrainTimetableScreens. It
 * collects the view models' flows as states and keeps the screen's own values in saveable states
 * made by SaveableStateFactory with arguments 7 to 16. LaunchedEffect jobs then load the search,
 * sync dialogs, scroll the list, restore filters and wait on hour timetables. The same state
 * holders go to the TimetableSearchState action handler and to TimetableResultContent inside
 * AppScreen, while flags decide whether the fail-limit, screenshot, alarm-sheet and timetable-info
 * overlays show. The second overload fills null view models with hiltViewModel() and runs the
 * first inside composer.call.
 */
package app.timetable.ui3

import app.timetable.searchDate
import U.*

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.common.TimetableInfoDialog
import app.compose.theme.TransitComposables
import app.common.rememberScreenCaptureController
import app.compose.color.ColorPalette
import app.compose.theme.TrackScreen as TrackScreenView
import app.compose.resources.UiComponents.stringResource
import listener.AdViewHolder
import app.state.actionButtons
import app.state.stationHeader
import app.state.timeTabs
import app.text.SearchUiHelpers
import app.navigation.NavigationUtils.popIfNotRoot
import timetable.ui.BookmarkDetailNavigation as LimitDialogAction
import timetable.ui.ToggleActionFunction as ScreenshotAction
import timetable.ui.TabNavigationAction
import timetable.ui.TimetableCallbackAction
import timetable.ui.TimetableToggleAction
import app.timetable.ui.ViewModelAction
import app.ui.AppScreen
import app.ui3.AppUiUtils.ShowRegisterAlarmSheet
import app.ui.popup.FailLimitDialog
import app.ui.popup.ScreenshotPopup
import app.ui.saveable.SaveableStateFactory
import app.ui.state.StateResetAction
import com.bumptech.glide.c_2
import com.altezo.android.R
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TimeDTO
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimetableListCellDetailDTO
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.google.gson.Gson
import lowered.call
import java.io.File

/*
 * TrainTimetableScreens.renderTrainResult (moved here unchanged, as extensions of the object, so that the
 * object comes in while this screen waits on HourTimetableWaiter: the root joint run).
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun TrainTimetableScreens.renderTrainResult(
    navController: NavHostController,
    rootNav: NavController,
    sharedViewModel: SharedViewModel,
    trainResultViewModel: TimetableViewModel = hiltViewModel(),
    errorHandlingGeneric: FacilityNearPageViewModel = hiltViewModel(),
    sharedPref: CacheApiViewModel = hiltViewModel(),
) {
    // Each collected state re-reads its flow's latest value on recomposition, and several effects
    // below use those values as keys, so a new value from the view model restarts the job keyed on
    // it.
    val searchCondition = trainResultViewModel.searchCondition.collectAsState()
    val reloadFlag = remember { mutableStateOf(false) }
    val isAdded = trainResultViewModel.isAdded.collectAsState()
    val isFailLimited = trainResultViewModel.isFailLimited.collectAsState()
    val onGetTrainTimetableSuccess = trainResultViewModel.onGetTrainTimetableSuccess.collectAsState()
    val onGetTrainTimetableListSuccess = trainResultViewModel.onGetTrainTimetableListSuccess.collectAsState()
    val onGetTrainTimetableFullListSuccess = trainResultViewModel.onGetTrainTimetableFullListSuccess.collectAsState()
    val timetableLoaded = trainResultViewModel.timetableLoaded.collectAsState()
    val weekPattern = trainResultViewModel.weekPattern.collectAsState()
    val revisionDate = trainResultViewModel.revisionDate.collectAsState()
    // Each saveable state's type comes from the cast alone, so the factory's state for each number
    // must match it: the cast to MutableIntState fails if number 8 yields another kind of state.
    val selHourTabIdx = rememberSaveable(init = SaveableStateFactory(7)) as MutableState<String>
    val selTabIdx = rememberSaveable(init = SaveableStateFactory(8)) as MutableIntState
    // Stays null until a capture file is handed in; while it is non-null, ScreenshotPopup below
    // shows, and StateResetAction(13, screenshotFile) is its reset.
    val screenshotFile = remember { mutableStateOf<Any?>(null) }
    val shouldShowAds = trainResultViewModel.shouldShowAds()
    val loadState = rememberSaveable(init = SaveableStateFactory(9)) as MutableState<Boolean>
    val onApiCacheDone = sharedPref.onApiCacheDone.collectAsState()
    val context = LocalContext.current
    val timetableResultScreen = rememberScreenCaptureController()
    val showTimeBar = rememberSaveable(init = SaveableStateFactory(10)) as MutableState<Boolean>
    val showTimetableInfo = rememberSaveable(init = SaveableStateFactory(11)) as MutableState<Boolean>
    val cacheState = rememberSaveable(init = SaveableStateFactory(12)) as MutableState<Boolean>
    val isDialog = remember { mutableStateOf(false) }
    // timetableDTO and mutableDTOList are shared by the loader, HourTimetableWaiter,
    // TimetableScrollHandler, the action handler and the content, so any of them can replace the
    // list the others read.
    val timetableDTO = rememberSaveable(init = SaveableStateFactory(13)) as MutableState<TimetableDTO?>
    val mutableDTOList = rememberSaveable(init = SaveableStateFactory(14))
            as MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>
    val timetableState = rememberSaveable(init = SaveableStateFactory(15)) as MutableState<Boolean>
    val captureRequested = remember { mutableStateOf(false) }
    val adViewState = remember { mutableStateOf<Any?>(null) }
    val scrollState = rememberLazyListState()
    // The scroll target is written and read by several effects: TimeBarSelectionLogger,
    // autoScroll, observeListState, restoreFilter and TimetableScrollHandler all take it.
    val scrollTarget = rememberSaveable(init = SaveableStateFactory(16)) as MutableState<Pair<Int, String>>
    val onOldHouseRouteSuccess = errorHandlingGeneric.onOldHouseRouteSuccess.collectAsState()
    val onRentRouteSuccess = errorHandlingGeneric.onRentRouteSuccess.collectAsState()

    // Keyed on Unit, so the loader runs once each time this screen enters composition, not on
    // every new search value.
    LaunchedEffect(
        Unit,
        TimetableSearchLoader(
            searchCondition, trainResultViewModel, sharedPref, navController, loadState,
            onGetTrainTimetableSuccess, timetableDTO, onRentRouteSuccess, onOldHouseRouteSuccess,
            errorHandlingGeneric
        )
    )

    // Restarts each time timetableState's value flips, handing the current scroll target to the
    // logger.
    LaunchedEffect(timetableState.value, TimeBarSelectionLogger(scrollTarget, timetableState))

    TrackScreenView("train_result", "TrainTimetableResultScreen")

    // Restarts on each change of isFailLimited; the dialog below follows isDialog, not the flow
    // directly.
    LaunchedEffect(isFailLimited.value, { syncValue(isDialog, isFailLimited) })

    if (isDialog.value) {
        // ViewModelAction's invoke calls clearIsFailLimited whatever its kind, so dismissing
        // clears the view model flag that feeds isDialog.
        FailLimitDialog(
            LimitDialogAction(trainResultViewModel, sharedViewModel, 1),
            ViewModelAction(trainResultViewModel, 1)
        )
    }

    // Restarts when either the departures list or the scroll target changes, so a new list or a
    // new target both rerun autoScroll.
    LaunchedEffect(
        mutableDTOList.value,
        scrollTarget.value,
        { autoScroll(mutableDTOList, timetableState, scrollTarget, searchCondition, scrollState) }
    )

    // scrollState is remembered, so this key never changes and the observer lives as long as the
    // screen's composition.
    LaunchedEffect(scrollState, { observeListState(scrollState, timetableState, mutableDTOList, scrollTarget) })

    // Reruns initialLoad whenever the API cache signal changes value.
    LaunchedEffect(
        onApiCacheDone.value,
        { initialLoad(onApiCacheDone, timetableDTO, cacheState, searchCondition, reloadFlag, trainResultViewModel) }
    )

    // Keyed on rootNav, so filter restoration runs once per root navigator, not on each list
    // update.
    LaunchedEffect(
        rootNav,
        { restoreFilter(rootNav, trainResultViewModel, scrollTarget, onGetTrainTimetableListSuccess, timetableState) }
    )

    // Keyed on navController, so HourTimetableWaiter starts once per navigator and keeps its job
    // across recompositions.
    LaunchedEffect(
        navController,
        HourTimetableWaiter(navController, timetableDTO, mutableDTOList, weekPattern, searchCondition, selTabIdx)
    )

    // Either a new list result or a toggle of reloadFlag restarts the scroll handler.
    LaunchedEffect(
        onGetTrainTimetableListSuccess.value,
        reloadFlag.value,
        TimetableScrollHandler(
            reloadFlag, mutableDTOList, onGetTrainTimetableListSuccess, scrollState, scrollTarget,
            trainResultViewModel, timetableState
        )
    )

    if (screenshotFile.value != null) {
        // The four texts are read on each recomposition while the popup shows and are passed in
        // title, content, share, review order.
        val tokenPackage = stringResource(R.string.popup_screenshot_title)
        val lineCodes = stringResource(R.string.popup_screenshot_content)
        val newReqd = stringResource(R.string.popup_screenshot_share)
        val routeTitle = stringResource(R.string.popup_screenshot_review)
        // The two ScreenshotAction instances share the file state and context and differ only in
        // kind, 2 and 3.
        ScreenshotPopup(
            tokenPackage, lineCodes, newReqd, routeTitle, null,
            StateResetAction(13, screenshotFile),
            ScreenshotAction(screenshotFile, context, 2),
            ScreenshotAction(screenshotFile, context, 3),
            null
        )
    }

    // Built anew on each recomposition from the same state holders; the date sync, top bar,
    // content and alarm sheet all take this one instance.
    val actionHandler = TimetableSearchState(
        trainResultViewModel, reloadFlag, rootNav, showTimetableInfo, navController, timetableDTO,
        searchCondition, context, weekPattern, captureRequested, showTimeBar, selTabIdx, sharedViewModel,
        onGetTrainTimetableFullListSuccess, mutableDTOList
    )
    val dateSelected = sharedViewModel.dateSelected.collectAsState()
    // Restarts whenever the shared view model's selected date changes.
    LaunchedEffect(dateSelected.value, SelectedDateSync(dateSelected, actionHandler, sharedViewModel))

    // Restarts each time captureRequested flips; the loop gets the capture controller that
    // TimetableResultContent also receives.
    LaunchedEffect(captureRequested.value, AutoRefreshLoop(captureRequested, timetableResultScreen))

    // Enabled at all times, so system back always goes through TabNavigationAction kind 2, while
    // the bar's back arrow uses kind 3.
    BackHandler(true, TabNavigationAction(context, navController, 2))

    val title = stringResource(R.string.ua2200_screen_title_train_result)
    val toastMsg = trainResultViewModel.toastMsg
    val loading = trainResultViewModel.isLoading
    // AppScreen passes its inner padding into the content lambda, and TimetableResultContent takes
    // it as its first argument.
    AppScreen(
        title = title,
        viewModel = trainResultViewModel,
        isLoading = loading,
        contentBackgroundColor = ColorPalette.screenBackground,
        onBack = TabNavigationAction(context, navController, 3),
        toastMessage = toastMsg,
        actions = { TimetableTopBarActions(trainResultViewModel, actionHandler) }
    ) { innerPadding ->
        TimetableResultContent(
            innerPadding, timetableLoaded, captureRequested, shouldShowAds, searchCondition,
            timetableResultScreen, adViewState, trainResultViewModel, actionHandler, mutableDTOList, isAdded,
            screenshotFile, timetableDTO, revisionDate, selHourTabIdx, timetableState, onOldHouseRouteSuccess,
            onRentRouteSuccess, scrollState
        )
    }

    if (showTimeBar.value) {
        // Called during composition, so it runs again on each recomposition while the time bar
        // flag stays true.
        trainResultViewModel.logScreenView("train_function-timetable", "TrainTimetableResultScreen")
        ShowRegisterAlarmSheet(actionHandler, StateResetAction(14, showTimeBar))
    }

    if (showTimetableInfo.value) {
        // The search date uses the pattern yyyy年MM月dd日(E), with the weekday in brackets; the
        // revision date is converted with toLong() and then formatted as yyyy/MM/dd.
        TimetableInfoDialog(
            timetableDTO.value,
            SearchUiHelpers.formatDate(trainResultViewModel.searchDate, "yyyy年MM月dd日(E)"),
            weekPattern.value,
            SearchUiHelpers.formatTimestamp(revisionDate.value.toLong(), "yyyy/MM/dd"),
            StateResetAction(15, showTimetableInfo)
        )
    }
}

/** [renderTrainResult] as the lowered route code calls it (ScreenRouteFunction, MultiArgComposable). */
@JvmName("renderTrainResultLowered")
fun TrainTimetableScreens.renderTrainResult(
    navController: NavHostController,
    rootNav: NavController,
    sharedViewModel: SharedViewModel,
    trainResultViewModel: TimetableViewModel?,
    errorHandlingGeneric: FacilityNearPageViewModel?,
    sharedPref: CacheApiViewModel?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = composer.call(changed) {
    // Each null view model argument becomes hiltViewModel(), resolved inside composer.call's
    // composable scope.
    renderTrainResult(
        navController, rootNav, sharedViewModel, trainResultViewModel ?: hiltViewModel(),
        errorHandlingGeneric ?: hiltViewModel(), sharedPref ?: hiltViewModel(),
    )
}
