package app.timetable.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
 * The train timetable result: the search (station, line, date, action buttons), the hour tabs, the departures
 * (a tap opens the train's functions) and the station's information under them.
 */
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
    Column(Modifier.padding(innerPadding).fillMaxSize()) {
        TrainTimetableScreens.renderSearchResult(
            searchCondition.value, viewModel.searchDate, actions, !timetableLoaded.value, isAdded.value,
            viewModel.filters.isNotEmpty(),
        )
        TrainTimetableScreens.renderHourList(true, departures.value, selectedHour)
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState) {
            itemsIndexed(departures.value) { index, departure ->
                val to = departure?.stationTo
                Row(Modifier.fillMaxWidth().clickable { actions.selectTimetableItem(index) }.padding(12.dp)) {
                    Text("${to?.time?.hour ?: ""}:${to?.time?.min ?: ""}", Modifier.width(64.dp))
                    Text(departure?.kind ?: "", Modifier.width(72.dp))
                    Text(to?.name ?: to?.stationName ?: "")
                }
            }
            item {
                TrainTimetableScreens.renderStationTimetable(
                    true, timetable.value?.stationDTO, rentRoutes.value, oldHouseRoutes.value,
                )
            }
        }
    }
}
