package app.timetable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.text.SearchUiHelpers
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.utils.ShakeListener
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * The train and bus tabs of the timetable search (glide d_2.x and UiHelpers.renderTimetableScreen, with
 * the pieces they call): the station picked on
 * TimetableSelectStationScreen comes back through DisposableEffectFactory (StationSelectObserver, with the shake
 * reset where the setting allows it), the date row runs [openCalendar], and a search (the button, or
 * [forceSearching] raised by the host) runs ClearBackupLambda (train) or BackupTimetableSearchTask (bus): the
 * station's lines on the tab graph, or the station field marked when none is picked. Under the form, the stations
 * searched before and the bookmarked ones open their lines and directions for the tab's date.
 */
@Composable
fun TimetableSearchTab(
    isTrain: Boolean, navController: NavController, tabNavController: NavHostController, viewModel: TimetableViewModel,
    pageViewModel: FacilityNearPageViewModel, searchDate: MutableLongState, forceSearching: MutableState<Boolean>,
    openCalendar: () -> Unit, sharedViewModel: com.altezo.android.viewmodel.SharedViewModel,
) {
    val context = LocalContext.current
    // a station handed over by another screen (the route result's line menu) fills the form once (the reset tasks)
    val handed = remember { mutableStateOf<StationDTO?>(null) }.apply { value = sharedViewModel.stationTimeTableSelected.collectAsState().value }
    LaunchedEffect(handed.value, isTrain) {
        if (isTrain) TrainStationResetTask(handed, sharedViewModel, viewModel)() else BusStationResetTask(handed, sharedViewModel, viewModel)()
    }
    val shake = remember { mutableStateOf<ShakeListener?>(null) }
    DisposableEffect(navController.currentBackStackEntry, isTrain) {
        DisposableEffectFactory(navController, viewModel, context, searchDate, shake, if (isTrain) 1 else 0).invoke(this)
    }
    val picked = (if (isTrain) viewModel.stationTrain else viewModel.stationBus).collectAsState().value
    val station = remember { mutableStateOf<StationDTO?>(null) }.apply { value = picked }
    val missing = remember(isTrain) { mutableStateOf(false) }
    LaunchedEffect(forceSearching.value, isTrain) {
        if (isTrain) {
            ClearBackupLambda(forceSearching, station, pageViewModel, tabNavController, searchDate, missing).invoke(this)
        } else {
            BackupTimetableSearchTask(forceSearching, station, pageViewModel, tabNavController, searchDate, missing).invoke()
        }
    }
    val history = (if (isTrain) viewModel.onTrainHisStationSuccess else viewModel.onBusHisStationSuccess).collectAsState().value
    val bookmarks = (if (isTrain) viewModel.onTrainBookmarkStationSuccess else viewModel.onBusBookmarkStationSuccess).collectAsState().value
    val open = { station: StationDTO ->
        val route = if (isTrain) "train_lines_directions" else "bus_lines_directions"
        tabNavController.navigate("$route/${android.net.Uri.encode(station.name)}/${android.net.Uri.encode(station.code)}/${viewModel.getSearchDateByTab(if (isTrain) 0 else 1)}")
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            picked?.name ?: stringResource(R.string.timetable_input_hint_search),
            Modifier.fillMaxWidth().clickable {
                missing.value = false
                navController.navigate("TimetableSelectStationScreen?fromField=%s&isTrain=%s".format(3, isTrain))
            }.padding(vertical = 12.dp),
            color = if (missing.value) Color.Red else Color.Unspecified,
            fontSize = 16.sp,
        )
        HorizontalDivider()
        Text(
            SearchUiHelpers.formatDate(searchDate.longValue, "yyyy年M月d日"),
            Modifier.fillMaxWidth().clickable(onClick = openCalendar).padding(vertical = 12.dp),
        )
        Button(onClick = { forceSearching.value = true }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.search)) }
    }
    // the stations searched before and bookmarked, each opening its lines and directions for the tab's date
    LazyColumn {
        listOf(R.string.bookmark_title_rireki to history, R.string.select_station_bookmark to bookmarks).forEach { (title, stations) ->
            item { Text(stringResource(title), Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.Bold) }
            items(stations) { Text(it.name, Modifier.fillMaxWidth().clickable { open(it) }.padding(16.dp, 12.dp)) }
        }
    }
}
