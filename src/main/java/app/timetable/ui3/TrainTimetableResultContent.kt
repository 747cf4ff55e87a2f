package app.timetable.ui3

import androidx.compose.foundation.layout.Box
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
 * The train timetable result: the search (station, line, date, action buttons) over the first commit's list
 * (TimetableListContent: the line's messages, the departures under their hours, the revision date, the station's
 * information), with the hour bar (renderHourList) over the rows' right edge. A tapped hour scrolls the list to its
 * first departure, and the bar follows the hour at the list's top.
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
