package com.bumptech.glide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import airplane.timetable.TimetableItemContent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.text.SearchUiHelpers
import app.timetable.select.ScreenLambda
import app.torvofen.LazyItemContent
import app.torvofen.StationPickerItem
import app.torvofen.initScreen
import app.torvofen.searchDateCheck
import com.altezo.android.model.SelectOptionData
import kotlinx.coroutines.flow.StateFlow
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.TorvofenTimetableViewModel

/**
 * The Torvofen (limited express) tab of the timetable search (glide c_2.k: ScreenLambda 1, SearchScreenContentLambda
 * 2; no first-commit body): the screen's start (app.torvofen.initScreen), the search date (a tap runs
 * [openCalendar]), and the bookmarked and searched-before timetables (app.torvofen.LazyItemContent's headings and
 * empty states, c_2.g's rows), each reopening its detail on the tab's controller (c_2.l). As the first commit's
 * TorvofenContentLambda kind 1 lays the list out: the route and section fields (app.torvofen.StationPickerItem modes
 * 0 and 1, its torvofen.SelectorItem) open their choices on the root controller, whose picks come back through
 * ScreenLambda kind 7; the lines of the search date load through searchDateCheck; the search button
 * (TimetableItemContent kind 1, its search.SearchButtonItem) opens the new search's detail. The train field
 * (airplane TransitConditionItem) is out: the train stays the view model's default (all).
 */
@Composable
fun TorvofenSearchTab(
    navController: NavController, tabNavController: NavController, searchDate: MutableLongState, openCalendar: () -> Unit,
    updateSearchDate: (Long) -> Unit, viewModel: TorvofenTimetableViewModel,
) {
    LaunchedEffect(viewModel) { initScreen(viewModel) }
    val context = LocalContext.current
    val shake = remember { mutableStateOf<Any?>(null) }
    DisposableEffect(navController.currentBackStackEntry) {
        ScreenLambda(navController, viewModel, context, updateSearchDate, shake, 7)(this) as DisposableEffectResult
    }
    val isLoading = viewModel.isLoading.asMutableState()
    LaunchedEffect(searchDate.longValue) { searchDateCheck(searchDate, isLoading, viewModel) }
    val route = viewModel.route.asMutableState()
    val departure = viewModel.departure.asMutableState()
    val arrival = viewModel.arrival.asMutableState()
    val messageError = remember { mutableIntStateOf(0) }
    val bookmarks = viewModel.dataBookmark.collectAsState().value
    val history = viewModel.dataHis.collectAsState().value
    val open = { save: Any? -> c_2.l(tabNavController, save as TorvofenTimetableDataSave) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(
            SearchUiHelpers.formatDate(searchDate.longValue, "yyyy年M月d日"),
            Modifier.fillMaxWidth().clickable(onClick = openCalendar).padding(vertical = 12.dp),
        )
        LazyColumn {
            // mode 0's last state is the search date: ActionCallback kind 6 reads it as a LongState
            item("route") { StationPickerItem(route, 16f, viewModel, searchDate as MutableState<SelectOptionData?>, navController)(this, currentComposer, 0) }
            item("section") { StationPickerItem(viewModel, departure, 16f, navController, arrival)(this, currentComposer, 0) }
            item("ButtonSearch") { TimetableItemContent(viewModel, searchDate, tabNavController, messageError, 1)(this, currentComposer, 0) }
            item { LazyItemContent(LazyItemContent.MY_DATA_TITLE_ITEM)(this) }
            if (bookmarks.isEmpty()) item { LazyItemContent(LazyItemContent.NO_REGISTERED_DATA_ITEM)(this) }
            itemsIndexed(bookmarks) { index, save -> c_2.g(save, index, bookmarks.size, open, currentComposer, 0) }
            item { LazyItemContent(LazyItemContent.HISTORY_TITLE_ITEM)(this) }
            if (history.isEmpty()) item { LazyItemContent(LazyItemContent.EMPTY_HISTORY_ITEM)(this) }
            itemsIndexed(history) { index, save -> c_2.g(save, index, history.size, open, currentComposer, 0) }
        }
    }
}

/** A view model's state as the MutableState that the first commit's list items read (kept in step with the flow). */
@Composable
private fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}
