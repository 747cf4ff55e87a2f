/*
 * Shows the bus timetable result and restarts it for lowered callers. On first entry a one-time
 * effect runs BusSearchResultHandler, then copies the view model's search condition into
 * searchState. The view model's condition, rows and timetable flows drive the screen; a changed
 * answer or the end of each request clears the loading flag. The previous and next day buttons
 * move the search date by one day and reload. The actions hold the screen's remembered states and
 * read their current values on every recomposition.
 */
package timetable.ui

import airplane.timetable.ui.AirplaneTimetableScreensKt
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import app.ui3.AppUiUtils.ShowAlarmSheet
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.core.widget.NestedScrollView
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.text.SearchUiHelpers
import com.altezo.android.R
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import lowered.call
import androidx.compose.runtime.currentComposer
import app.common.rememberScreenCaptureController
import app.compose.theme.CapturableScreen
import app.state.TimetableContentLambda
import app.timetable.ui3.AutoRefreshLoop
import java.io.File
import androidx.compose.runtime.MutableState

/** The bus timetable result (route BusTimetableResultRoute); ScreenRouteFunction and RouteContentLambda call its lowered form. */
object BusTimetableResultKt {

    /**
     * One day in milliseconds (86,400,000), the step changeDate moves the search date by for each
     * day.
     */
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    /**
     * Takes the search the bus search screen handed over (BusSearchResultHandler: bookmark check,
     * history, load) and shows the stop, line and direction, the date with the previous and next
     * day, and the departures of the loaded timetable.
     */
    @Composable
    fun BusTimetableResultScreen(
        tabNavController: NavHostController,
        navController: NavController,
        timetableViewModel: TimetableViewModel? = null,
        facilityNearPageViewModel: FacilityNearPageViewModel? = null,
        sharedViewModel: SharedViewModel
    ) {
        // A view model handed in by the caller wins; otherwise Hilt supplies the screen's own.
        val viewModel = timetableViewModel ?: hiltViewModel<TimetableViewModel>()
        val searchState = remember { mutableStateOf<BusTrainTimetableDataSearch?>(null) }
        val cacheState = remember { mutableStateOf<Any?>(null) }
        val loadingState = remember { mutableStateOf(false) }
        // Keyed on Unit, so it runs once while the screen stays in composition. handleSearchData
        // has to finish before searchCondition is read, or searchState would keep the old
        // condition.
        LaunchedEffect(Unit) {
            BusSearchResultHandler(searchState, viewModel, cacheState, tabNavController, loadingState).handleSearchData()
            searchState.value = viewModel.searchCondition.value
        }
        val search = viewModel.searchCondition.collectAsState()
        val rows = viewModel.onGetBusTimetableListSuccess.collectAsState()
        val timetable = viewModel.onGetBusTimetableSuccess.collectAsState()
        // Any new timetable or row list clears the loading flag. A reload whose answer equals the
        // current one changes neither, and the completion subscription below covers that case.
        LaunchedEffect(timetable.value, rows.value) { loadingState.value = false }
        // a weekday's answer equals the weekday's before it: each request's end (after its answer is shown) ends the loading too
        DisposableEffect(viewModel) { val end = viewModel.loadCompletionSubject.subscribe { loadingState.value = false }; onDispose { end.dispose() } }
        // 0 means no day has been asked for yet, and the header then falls back to the condition's
        // own date.
        val askedDate = remember { mutableLongStateOf(0L) }
        // Remembered per tabNavController, so BackHandler keeps one lambda across recompositions;
        // it ends in Unit to fit the () -> Unit it expects.
        val onBack = remember(tabNavController) { { tabNavController.popBackStack(); Unit } }
        BackHandler(true, onBack)
        // For example, days = -1 on a search date of D gives D - 86,400,000. The flag is raised
        // before loadDataTimeTable, so "loading" shows until an effect or the subject clears it.
        val changeDate = { days: Int ->
            val date = viewModel.getSearchDate() + days * DAY_MILLIS
            viewModel.setSearchDate(date)
            askedDate.longValue = date
            loadingState.value = true
            viewModel.loadDataTimeTable(true, date)
        }
        // the title bar shows the view model's errors (a refused timetable: getBusTimetable's status)
        screen.BaseScreen(UiComponents.stringResource(R.string.bus_result_title), viewModel = viewModel, onBack = onBack) {
            Column(modifier = Modifier.fillMaxSize().background(ColorPalette.resultBackground)) {
                val context = LocalContext.current
                // Each state object is remembered once but gets a fresh value on every
                // recomposition. TimetableActions, built once, therefore always reads current
                // data. Null rows are dropped here, while dataState below keeps them.
                val rowsState = remember { mutableStateOf(emptyList<TimetableData>()) }.apply { value = rows.value.filterNotNull() }
                val timetableState = remember { mutableStateOf<TimetableDTO?>(null) }.apply { value = timetable.value }
                val dataState = remember { mutableStateOf<List<TimetableData?>>(emptyList()) }.apply { value = rows.value }
                val weekPattern = viewModel.weekPattern.collectAsState()
                val weekPatternState = remember { mutableStateOf<String?>(null) }.apply { value = weekPattern.value }
                // Raised by the actions when a row is tapped; ShowAlarmSheet lowers it again on
                // dismissal.
                val rowDialog = remember { mutableStateOf(false) }
                // キャプチャ raises it (TimetableActions' tenth state, as the train result's capture flag)
                val captureRequested = remember { mutableStateOf(false) }
                // Keyed on viewModel, so the inline mutableStateOf(false) and
                // mutableIntStateOf(-1) are made once with it rather than on each recomposition.
                val actions = remember(viewModel) {
                    TimetableActions(
                        viewModel, loadingState, navController, mutableStateOf(false), tabNavController,
                        timetableState, searchState, context, weekPatternState, captureRequested,
                        rowDialog, mutableIntStateOf(-1), dataState, sharedViewModel,
                    )
                }
                // A tapped row's functions (the bus sheet, TransportTypeSheetContent kind 0).
                if (rowDialog.value) ShowAlarmSheet(actions) { rowDialog.value = false }
                val condition = search.value
                // Until the handler or view model provides a condition, only the background and a
                // possible sheet are drawn.
                if (condition != null) {
                    // setSearchDate changes the condition in place: the lambdas below take the day asked for (else the condition's
                    // date) and the loading flag as read here, so that each new day redraws them
                    val dateTime = askedDate.longValue.takeIf { it != 0L } ?: condition.dateTime
                    val loading = loadingState.value
                    // The stop, line and date header, shared by the normal layout and the capture
                    // layout.
                    val stopAndDate: @Composable () -> Unit = {
                        Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 12.dp, vertical = 6.dp)) {
                            // The display name wins when it is non-empty; an empty one falls back
                            // to the stop name.
                            Text(condition.stationDisplay.ifEmpty { condition.stationName }, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                            Text("${condition.lineName} ${condition.directionName}", fontSize = 13.sp)
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth().background(Color.White),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TextButton(onClick = { changeDate(-1) }) { Text(UiComponents.stringResource(R.string.text_1_day_previous)) }
                            // Shows the asked day, or the condition's date, as year/month/day with
                            // the weekday.
                            Text(
                                SearchUiHelpers.formatDate(dateTime, "yyyy/MM/dd(E)"),
                                modifier = Modifier.weight(1f),
                                fontSize = 14.sp
                            )
                            TextButton(onClick = { changeDate(1) }) { Text(UiComponents.stringResource(R.string.text_1_day_next)) }
                        }
                    }
                    // The rows (TimetableRows: the line's notices, the departures by hour, the footer), their
                    // taps going to the screen's actions (TimetableActions).
                    val scrollView = remember { NestedScrollView(context) }
                    // Remembered with scrollY and timeBar so renderTimetableScreen keeps its time
                    // bar state between recompositions.
                    val scrollY = remember { mutableStateOf(0) }
                    val timeBar = remember { mutableStateOf<Boolean?>(null) }
                    // The same body serves both branches. While loading, the notice appears above
                    // the rows, and the previous rows stay drawn until the new ones arrive.
                    val departures: @Composable () -> Unit = {
                        if (loading) {
                            Text(UiComponents.stringResource(R.string.timetable_loading), modifier = Modifier.padding(12.dp))
                        }
                        TimetableRows.renderTimetableScreen(
                            true, dateTime, condition.lineCode, timetable.value?.timetableList?.listLine, rowsState,
                            scrollView, scrollY, timeBar, actions,
                        )
                    }
                    val captureController = rememberScreenCaptureController()
                    // Filled by FileCaptureCallback once a capture is written, then read by
                    // CapturedPicturePopup below.
                    val screenshotFile = remember { mutableStateOf<Any?>(null) }
                    // The capture layout is shown first, then captured (as the airplane result does).
                    LaunchedEffect(captureRequested.value, AutoRefreshLoop(captureRequested, captureController))
                    // While a capture is requested, the capture layout takes the place of the
                    // normal one, and the effect keyed on the flag runs the capture.
                    if (captureRequested.value) {
                        val none: @Composable () -> Unit = {}
                        // Weighted to take the column's remaining height. The file name is built
                        // from the stop and direction, and the slots left empty get the no-op
                        // lambda.
                        CapturableScreen(
                            Modifier.weight(1f), UiComponents.screenshotFileName(condition.stationName to condition.directionName), captureController,
                            remember { @Suppress("UNCHECKED_CAST") FileCaptureCallback(captureRequested, screenshotFile as MutableState<File?>, 0) }, remember { mutableStateOf<Any?>(null) },
                            stopAndDate, none, departures, none, none,
                        )
                    } else {
                        // The normal layout: header, action row, then the departures in their own
                        // vertical scroll.
                        stopAndDate()
                        // The actions (共有, キャプチャ, バス設備, 保存) through their restart lambda; its default
                        // mask (64) leaves out the filter, which a bus timetable has not.
                        val saved = viewModel.isAdded.collectAsState().value
                        // Called directly with the current composer and changed 0, so it
                        // recomposes with this screen. The saved flag comes from isAdded on each
                        // recomposition, so the save toggle follows the view model.
                        TimetableContentLambda(
                            false, saved, true, false, TimetableToggleAction(false, actions, 3), TimetableToggleAction(false, actions, 4), {},
                            TimetableToggleAction(saved, actions, 5), { actions.openBusFacilities(condition.lineCode) }, 0, 64,
                        ).invoke(currentComposer, 0)
                        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) { departures() }
                    }
                    // Sits outside both branches, so the popup stays shown after the capture
                    // layout is gone.
                    AirplaneTimetableScreensKt.CapturedPicturePopup(screenshotFile, context)
                }
            }
        }
    }

    /**
     * The distinct JVM name keeps this overload apart from the composable above;
     * composer.call(changed) decides whether the body runs.
     */
    @JvmStatic
    @JvmName("BusTimetableResultScreenLowered")
    fun BusTimetableResultScreen(
        tabNavController: NavHostController,
        navController: NavController,
        timetableViewModel: TimetableViewModel?,
        facilityNearPageViewModel: FacilityNearPageViewModel?,
        sharedViewModel: SharedViewModel,
        composer: Composer,
        changed: Int
    ) = composer.call(changed) {
        BusTimetableResultScreen(tabNavController, navController, timetableViewModel, facilityNearPageViewModel, sharedViewModel)
    }
}
