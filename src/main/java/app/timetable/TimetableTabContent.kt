package app.timetable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.getLiveData
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * The timetable tab's first screen (glide c_2.o, route TabTimeTableRoute), written from its callers: the first
 * commit holds no body. Train and bus tabs (the kinds StationSelectObserver and the history/bookmark loads know);
 * the station field opens TimetableSelectStationScreen (field 3, whose pick comes back as "stationSelect" on the
 * root entry), and the picked, searched-before or bookmarked station opens its lines and directions on the tab's
 * controller, for the tab's search date.
 */
@Composable
fun TimetableTabContent(navController: NavController, tabNavController: NavController, viewModel: TimetableViewModel) {
    val tab = rememberSaveable { mutableIntStateOf(0) }
    val isTrain = tab.intValue == 0
    LaunchedEffect(tab.intValue) {
        if (isTrain) {
            TimetableInitLambda(viewModel)(this)
        } else {
            viewModel.isTrainTimetable(false)
            viewModel.loadStationHis()
            viewModel.loadStationBookmark()
        }
    }
    val entry = navController.currentBackStackEntry
    DisposableEffect(entry, isTrain) {
        val picked = entry?.savedStateHandle?.getLiveData<StationDTO>("stationSelect")
        val observer = StationSelectObserver(viewModel, entry, if (isTrain) 1 else 0)
        if (entry != null) picked?.observe(entry, observer)
        onDispose { picked?.removeObserver(observer) }
    }
    val station = (if (isTrain) viewModel.stationTrain else viewModel.stationBus).collectAsState().value
    val history = (if (isTrain) viewModel.onTrainHisStationSuccess else viewModel.onBusHisStationSuccess).collectAsState().value
    val bookmarks = (if (isTrain) viewModel.onTrainBookmarkStationSuccess else viewModel.onBusBookmarkStationSuccess)
        .collectAsState().value
    val open = { picked: StationDTO ->
        val route = if (isTrain) "train_lines_directions" else "bus_lines_directions"
        tabNavController.navigate("$route/${picked.name}/${picked.code}/${viewModel.getSearchDateByTab(tab.intValue)}")
    }
    Column(Modifier.fillMaxSize().background(ColorPalette.listBackground)) {
        Row(Modifier.fillMaxWidth()) {
            listOf(R.string.text_train, R.string.text_bus).forEachIndexed { index, label ->
                Text(
                    stringResource(label),
                    Modifier.weight(1f).clickable { tab.intValue = index }
                        .background(if (index == tab.intValue) ColorPalette.Accent else ColorPalette.listBackground)
                        .padding(12.dp),
                    color = if (index == tab.intValue) ColorPalette.TextOnAccent else Color.Unspecified,
                    fontWeight = if (index == tab.intValue) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
        Text(
            station?.name ?: stringResource(R.string.timetable_input_hint_search),
            Modifier.fillMaxWidth().clickable { navController.navigate("TimetableSelectStationScreen?fromField=3&isTrain=$isTrain") }
                .padding(16.dp),
        )
        if (station != null) {
            Text(stringResource(R.string.search), Modifier.clickable { open(station) }.padding(16.dp, 8.dp), fontWeight = FontWeight.Bold)
        }
        LazyColumn(Modifier.weight(1f)) {
            listOf(R.string.bookmark_title_rireki to history, R.string.select_station_bookmark to bookmarks).forEach { (title, stations) ->
                item { Text(stringResource(title), Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.Bold) }
                items(stations) { Text(it.name, Modifier.fillMaxWidth().clickable { open(it) }.padding(16.dp, 12.dp)) }
            }
        }
    }
}
