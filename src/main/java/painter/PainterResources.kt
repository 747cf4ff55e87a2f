package painter

import airplane.timetable.AirplaneTimetableContent
import airplane.timetable.AirplaneTimetableLoadEffect
import airplane.timetable.DisposableHandle
import airplane.timetable.FlagResetCoroutine
import airplane.timetable.ObserverAdapter
import airplane.timetable.ResetSearchCoroutine
import airplane.timetable.SelectionHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.lifecycle.getLiveData
import app.wiring.DispatchingLambda
import com.altezo.android.utils.ShakeListener
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.bumptech.glide.SavedSearchRow
import lowered.call
import com.altezo.android.model.AirplaneTimetableDataSave

/**
 * Project helpers that R8 merged under this name. c opens a saved airplane timetable search: the condition goes
 * into the current entry's saved state (the key that the airplane timetable detail reads, as ResumeTimetableLambda
 * hands it on) before the detail route is opened.
 */
object PainterResources {
    @JvmStatic
    fun c(navController: NavController, save: AirplaneTimetableDataSave) {
        navController.currentBackStackEntry?.savedStateHandle?.set("AIRPLANE_SEARCH_DATA", save)
        navController.navigate("AirplaneTimetableDetailRoute")
    }

    /** A saved airplane timetable's row (departure to arrival, then the airline); a click hands it on. */
    @JvmStatic
    fun k(save: AirplaneTimetableDataSave, index: Int, size: Int, onClick: (Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) {
            SavedSearchRow(save.fromWithArea + " → " + save.toWithArea, save.airplane.name, index, size) { onClick(save) }
        }

    /**
     * The airplane tab of the timetable search (ScreenLambda 1's tab 3, with
     * the pieces it calls): the form's list (AirplaneTimetableContent: airports,
     * date, airline, search button, bookmarks or the premium prompt, history) over the view model's states, its
     * load effect (local data, the airline list once), the airports and airline picked on the root graph coming back
     * in the saved state of the entry that shows the tab (SelectionHandler; the shake reset where the setting allows it; DisposableHandle
     * clears both), a search that the host raises ([forceSearching]: FlagResetCoroutine) and a saved search handed
     * over in the shared view model (ResetSearchCoroutine). A null [viewModel] is the entry's.
     */
    @JvmStatic
    fun AirplaneSearchTab(
        navController: NavController, tabNavController: NavController, searchDate: MutableLongState,
        openCalendar: () -> Unit, updateSearchDate: (Long) -> Unit, forceSearching: MutableState<Boolean>,
        sharedViewModel: SharedViewModel, cacheViewModel: CacheApiViewModel, viewModel: AirplaneTimetableViewModel?,
        composer: Composer, changed: Int,
    ) = composer.call(changed) {
        AirplaneSearchTabContent(navController, tabNavController, searchDate, openCalendar, updateSearchDate, forceSearching,
            sharedViewModel, cacheViewModel, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel())
    }

    @Composable
    private fun AirplaneSearchTabContent(
        navController: NavController, tabNavController: NavController, searchDate: MutableLongState,
        openCalendar: () -> Unit, updateSearchDate: (Long) -> Unit, forceSearching: MutableState<Boolean>,
        sharedViewModel: SharedViewModel, cacheViewModel: CacheApiViewModel, viewModel: AirplaneTimetableViewModel,
    ) {
        val context = LocalContext.current
        val loaded = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(viewModel) { AirplaneTimetableLoadEffect(viewModel, cacheViewModel, loaded).invoke(this) }
        val shake = remember { mutableStateOf<ShakeListener?>(null) }
        val entry = remember(viewModel) { navController.currentBackStackEntry }
        DisposableEffect(entry) {
            val handle = entry?.savedStateHandle
            if (entry != null && handle != null) {
                listOf("airplaneSelectedOptionDeparture", "airplaneSelectedOptionArrival", "airplaneSelectedOptionAirplane")
                    .forEachIndexed { type, key ->
                        handle.getLiveData<Any?>(key).observe(entry, ObserverAdapter(0, SelectionHandler(viewModel, handle, type)))
                    }
            }
            if (viewModel.isEnableShake()) shake.value = ShakeListener(context, DispatchingLambda(17, viewModel, updateSearchDate))
            val disposal = DisposableHandle(handle, shake, 0)
            onDispose { disposal.dispose() }
        }
        val messageError = remember { mutableIntStateOf(0) }
        LaunchedEffect(forceSearching.value) {
            FlagResetCoroutine(forceSearching, viewModel, searchDate, messageError, tabNavController).resetFlag()
        }
        val saved = remember { mutableStateOf<AirplaneTimetableDataSave?>(null) }
            .apply { value = sharedViewModel.planeTimeTableDetail.collectAsState().value }
        LaunchedEffect(saved.value) { ResetSearchCoroutine(saved, sharedViewModel, tabNavController).resetSearch() }
        val departure = remember { mutableStateOf<Any?>(null) }.apply { value = viewModel.departure.collectAsState().value }
        val arrival = remember { mutableStateOf<Any?>(null) }.apply { value = viewModel.arrival.collectAsState().value }
        val airline = remember { mutableStateOf<Any?>(null) }.apply { value = viewModel.airCompany.collectAsState().value }
        val bookmarks = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
            .apply { value = viewModel.dataBookmark.collectAsState().value }
        val history = remember { mutableStateOf<List<*>>(emptyList<Any>()) }.apply { value = viewModel.dataHis.collectAsState().value }
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            AirplaneTimetableContent(context, viewModel, bookmarks, history, departure, 16f, navController, searchDate, arrival,
                openCalendar, updateSearchDate, airline, tabNavController, messageError).invoke(this)
        }
    }
}
