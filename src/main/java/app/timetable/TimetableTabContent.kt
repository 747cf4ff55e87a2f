package app.timetable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * The timetable tab's first screen (glide c_2.o, route TabTimeTableRoute): its body, app.screens.ScreenLambda
 * kind 1 (the ad banner, the tab row AppUiUtils.SearchTabs, and the tab's search: train glide d_2.x, bus
 * UiHelpers.renderTimetableScreen, Torvofen glide c_2.k, airplane painter.PainterResources.AirplaneSearchTab, each with its
 * calendar NavigateTabLambda), with the states and effects that it is handed (as its callers hand them):
 * the sub-tab, kept across the tab's visits, which a shortcut or push may ask for
 * (SharedViewModel.timetableTabType, TabTypeSyncLambda); the search flag; the tab's start (TimetableInitLambda for
 * trains, TimetableInitTask for buses) and the calendar's chosen date coming back (DateSyncLambda).
 */
@Composable
fun TimetableTabContent(
    navController: NavController, tabNavController: NavController, sharedViewModel: SharedViewModel, viewModel: TimetableViewModel,
    cacheApiViewModel: CacheApiViewModel,
) {
    val context = LocalContext.current
    val tab = rememberSaveable { mutableIntStateOf(0) }
    // A sub-tab asked for by a shortcut or push (SharedViewModel.timetableTabType) is taken once (TabTypeSyncLambda).
    val tabType = remember { mutableStateOf<Int?>(null) }.apply { value = sharedViewModel.timetableTabType.collectAsState().value }
    LaunchedEffect(tabType.value) { TabTypeSyncLambda(tabType, tab, sharedViewModel)(this) }
    val forceSearching = remember { mutableStateOf(false) }
    val dateSelected = remember { mutableStateOf<Pair<Boolean, Long>?>(null) }
        .apply { value = sharedViewModel.dateSelected.collectAsState().value }
    val dateChosen = remember { mutableStateOf(false) }
    LaunchedEffect(tab.intValue) {
        if (tab.intValue == 0) TimetableInitLambda(viewModel)(this) else TimetableInitTask(viewModel)()
    }
    LaunchedEffect(dateSelected.value) { DateSyncLambda(dateSelected, viewModel, tab, dateChosen, sharedViewModel)(this) }
    val body = remember(context, viewModel, navController, tabNavController, sharedViewModel, cacheApiViewModel) {
        app.screens.ScreenLambda(context, tab, viewModel, navController, tabNavController as NavHostController, forceSearching, sharedViewModel, cacheApiViewModel)
    }
    body.invoke(currentComposer, 0)
}
