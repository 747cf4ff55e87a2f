package app.timetable.ui3

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.NestedScrollView
import app.compose.resources.UiComponents
import app.lasttrain.ui2.TorvofenTimetableScreenLambda
import app.state.stationHeader
import app.timetable.select.ScreenLambda
import capture.CaptureResultCallback
import capture.SaveImageCallback
import java.io.File
import kotlin.jvm.internal.Ref
import timetable.ui.FileCaptureCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.timetable.searchDate
import capture.ScreenCaptureController
import com.altezo.android.R
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO
import com.altezo.android.model.TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
import com.altezo.android.viewmodel.TimetableViewModel
import listener.AdViewHolder

/** The train timetable result's title bar action: the timetable's information. */
@Composable
fun TimetableTopBarActions(viewModel: TimetableViewModel, actions: AdViewHolder) {
    TextButton(onClick = { actions.onDialogOpened() }) { Text(stringResource(R.string.timetable_info_title)) }
}

/**
 * The train timetable result: the search (station, line, date, action buttons) over the list
 * (TimetableListContent: the line's messages, the departures under their hours, the revision date, the station's
 * information), with the hour bar (renderHourList) over the rows' right edge. A tapped hour scrolls the list to its
 * first departure, and the bar follows the hour at the list's top. While a capture is asked ([captureRequested]), the
 * capture layout ([TimetableCapture]) stands in their place.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TimetableResultContent(
    innerPadding: PaddingValues,
    timetableLoaded: State<Boolean>,
    captureRequested: MutableState<Boolean>,
    shouldShowAds: Boolean,
    searchCondition: State<BusTrainTimetableDataSearch?>,
    captureController: ScreenCaptureController,
    adViewState: MutableState<Any?>,
    viewModel: TimetableViewModel,
    actions: AdViewHolder,
    departures: MutableState<List<TimetableData?>>,
    isAdded: State<Boolean>,
    screenshotFile: MutableState<Any?>,
    timetable: MutableState<TimetableDTO?>,
    revisionDate: State<Long>,
    selectedHour: MutableState<String>,
    autoScrolled: MutableState<Boolean>,
    oldHouseRoutes: State<List<*>?>,
    rentRoutes: State<List<*>?>,
    listState: LazyListState,
) {
    // the list's items read the screen's values as states
    val search = remember { mutableStateOf<Any?>(null) }.apply { value = searchCondition.value }
    val revision = remember { mutableStateOf<Any?>(null) }.apply { value = revisionDate.value }
    val oldHouses = remember { mutableStateOf<Any?>(null) }.apply { value = oldHouseRoutes.value }
    val rents = remember { mutableStateOf<Any?>(null) }.apply { value = rentRoutes.value }
    // departure i is the list's item i + 1, after the line's messages; an hour that the list's own scrolling set
    // (listHour) is already shown, so only the bar's hours scroll the list
    val listHour = remember { arrayOf("") }
    LaunchedEffect(selectedHour.value) {
        val first = departures.value.indexOfFirst { it?.stationTo?.time?.hour == selectedHour.value }
        if (first >= 0 && selectedHour.value != listHour[0]) listState.scrollToItem(first + 1)
    }
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            departures.value.getOrNull((index - 1).coerceAtLeast(0))?.stationTo?.time?.hour?.let {
                listHour[0] = it
                selectedHour.value = it
            }
        }
    }
    Column(Modifier.padding(innerPadding).fillMaxSize()) {
        if (captureRequested.value) {
            TimetableCapture(captureRequested, searchCondition, captureController, viewModel, actions, departures, screenshotFile, timetable)
        } else {
            TrainTimetableScreens.renderSearchResult(
                searchCondition.value, viewModel.searchDate, actions, !timetableLoaded.value, isAdded.value,
                viewModel.filters.isNotEmpty(),
            )
            Box(Modifier.weight(1f).fillMaxWidth()) {
                LazyColumn(
                    Modifier.fillMaxSize(), state = listState,
                    content = TimetableListContent(
                        departures, viewModel, timetable as MutableState<Any?>, search, actions as TimetableSearchState,
                        revision, true, oldHouses, rents,
                    ),
                )
                // the bar stands in the rows' 30 dp end margin and scrolls when its hours are taller than the list
                Box(Modifier.align(Alignment.TopEnd).width(52.dp).verticalScroll(rememberScrollState())) {
                    TrainTimetableScreens.renderHourList(true, departures.value, selectedHour)
                }
            }
        }
    }
}

/**
 * キャプチャ (TimetableSearchState.onCaptureRequested): the capture scroll view (TorvofenTimetableScreenLambda
 * kind 5: the station's header, the departures (drawTimetableList) and an empty footer, each in its own ComposeView),
 * captured by app.timetable.select.ScreenLambda kind 14 once the controller asks (AutoRefreshLoop, 5 s on); the
 * picture is saved (CaptureResultCallback, or SaveImageCallback once a device before Android 10 allows the storage)
 * and its file handed to [screenshotFile] (FileCaptureCallback), which ScreenshotPopup offers.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ColumnScope.TimetableCapture(
    captureRequested: MutableState<Boolean>,
    searchCondition: State<BusTrainTimetableDataSearch?>,
    captureController: ScreenCaptureController,
    viewModel: TimetableViewModel,
    actions: AdViewHolder,
    departures: MutableState<List<TimetableData?>>,
    screenshotFile: MutableState<Any?>,
    timetable: MutableState<TimetableDTO?>,
) {
    val context = LocalContext.current
    val search = searchCondition.value
    val fileName = UiComponents.screenshotFileName(Pair(search?.stationName.orEmpty(), search?.directionName.orEmpty()))
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val file = remember { mutableStateOf<Any?>(null) }
    val onCaptured = remember { FileCaptureCallback(captureRequested, screenshotFile as MutableState<File?>, 0) as (Any?, Throwable?) -> Unit }
    val contract = remember { ActivityResultContracts.RequestPermission() }
    val launcher = rememberLauncherForActivityResult(contract, SaveImageCallback(file, bitmap, context, fileName, onCaptured, remember { mutableStateOf(false) }, 0))
    val contentView = remember { mutableStateOf<Any?>(null) }
    val restored = remember { Ref.ObjectRef<MutableState<Boolean>>().apply { element = mutableStateOf(false) } }
    val scrollY = remember { mutableIntStateOf(0) }
    val header: @Composable () -> Unit = { search?.let { stationHeader(it.stationName, it.directionName, it.lineName, false) } }
    val body: @Composable (Any?) -> Unit = { view ->
        drawTimetableList(
            true, viewModel.filters.isNotEmpty(), viewModel.searchDate, search?.lineCode.orEmpty(), timetable.value?.timetableList?.listLine,
            search?.directionName.orEmpty(), departures, view as NestedScrollView, remember { mutableStateOf(0) }, remember { mutableStateOf("") }, actions,
        )
    }
    val footer: @Composable () -> Unit = {}
    // the composable lambdas stand as the ComposableLambda objects that the factory takes
    val parts = listOf(header, body, footer).map { it as ComposableLambda }
    val factory = remember {
        TorvofenTimetableScreenLambda(contentView, mutableStateOf<Any?>(null), parts[0], parts[1], parts[2], null, restored, scrollY) as (Context) -> View
    }
    // the update runs again (and captures) once the controller asks
    captureController.isEnabled.value
    AndroidView(
        factory, Modifier.weight(1f).fillMaxWidth(),
        ScreenLambda(captureController, contentView, CaptureResultCallback(onCaptured, bitmap, file, context, fileName, launcher, 0), restored, scrollY, 14) as (View) -> Unit,
    )
}
