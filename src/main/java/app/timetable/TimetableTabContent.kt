package app.timetable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.timetable.ui.StateValueSetter
import app.ui.UiHelpers
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.SharedViewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * The timetable tab's first screen (glide c_2.o, route TabTimeTableRoute), written from its callers: the first
 * commit holds no body. The tab row (AppUiUtils.SearchTabs: train, bus, Torvofen, airplane), the train and bus
 * search tabs (glide d_2.x, UiHelpers.renderTimetableScreen) with the calendar for the tab's date
 * (NavigateTabLambda; the chosen date comes back through DateSyncLambda), and the stations searched before and
 * bookmarked, each opening its lines and directions on the tab's controller for the tab's search date. The
 * Torvofen tab is glide c_2.k, the airplane tab painter.PainterResources.AirplaneSearchTab.
 */
@Composable
fun TimetableTabContent(
    navController: NavController, tabNavController: NavController, sharedViewModel: SharedViewModel, viewModel: TimetableViewModel,
) {
    val tab = rememberSaveable { mutableIntStateOf(0) }
    val isTrain = tab.intValue == 0
    val forceSearching = remember { mutableStateOf(false) }
    val dateSelected = remember { mutableStateOf<Pair<Boolean, Long>?>(null) }
        .apply { value = sharedViewModel.dateSelected.collectAsState().value }
    val dateChosen = remember { mutableStateOf(false) }
    LaunchedEffect(tab.intValue) {
        if (isTrain) TimetableInitLambda(viewModel)(this) else TimetableInitTask(viewModel)()
    }
    LaunchedEffect(dateSelected.value) { DateSyncLambda(dateSelected, viewModel, tab, dateChosen, sharedViewModel)(this) }
    // a push or shortcut asks for a kind of timetable (SharedViewModel.timetableTabType): the tab row follows it
    val tabType = remember { mutableStateOf<Int?>(null) }.apply { value = sharedViewModel.timetableTabType.collectAsState().value }
    LaunchedEffect(tabType.value) { TabTypeSyncLambda(tabType, tab, sharedViewModel)(this) }
    val history = (if (isTrain) viewModel.onTrainHisStationSuccess else viewModel.onBusHisStationSuccess).collectAsState().value
    val bookmarks = (if (isTrain) viewModel.onTrainBookmarkStationSuccess else viewModel.onBusBookmarkStationSuccess)
        .collectAsState().value
    val open = { picked: StationDTO ->
        val route = if (isTrain) "train_lines_directions" else "bus_lines_directions"
        tabNavController.navigate("$route/${picked.name}/${picked.code}/${viewModel.getSearchDateByTab(tab.intValue)}")
    }
    Column(Modifier.fillMaxSize().background(ColorPalette.listBackground)) {
        AppUiUtils.SearchTabs(StateValueSetter(tab, 5), tab.intValue, viewModel.localDataCtrl, currentComposer, 0)
        val openCalendar = NavigateTabLambda(navController, viewModel, tab, tab.intValue)
        if (tab.intValue == 2) {
            c_2.k(navController, tabNavController, viewModel.searchDateTabTorvofen, openCalendar, SearchDateTabUpdater(viewModel, 0),
                forceSearching, sharedViewModel, null, currentComposer, 0)
        }
        if (tab.intValue == 3) {
            painter.PainterResources.AirplaneSearchTab(navController, tabNavController, viewModel.searchDateTabAirPlane, openCalendar,
                SearchDateTabUpdater(viewModel, 1), forceSearching, sharedViewModel, androidx.hilt.navigation.compose.hiltViewModel(), null, currentComposer, 0)
        }
        if (tab.intValue > 1) return@Column
        val searchDate = if (isTrain) viewModel.searchDateTrain else viewModel.searchDateBus
        if (isTrain) {
            d_2.x(navController, tabNavController as NavHostController, viewModel, null, searchDate, forceSearching, sharedViewModel, openCalendar, currentComposer, 0)
        } else {
            UiHelpers.renderTimetableScreen(navController, tabNavController as NavHostController, viewModel, null, searchDate, forceSearching, sharedViewModel, openCalendar, currentComposer, 0)
        }
        LazyColumn(Modifier.weight(1f)) {
            listOf(R.string.bookmark_title_rireki to history, R.string.select_station_bookmark to bookmarks).forEach { (title, stations) ->
                item { Text(stringResource(title), Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.Bold) }
                items(stations) { Text(it.name, Modifier.fillMaxWidth().clickable { open(it) }.padding(16.dp, 12.dp)) }
            }
        }
    }
}
