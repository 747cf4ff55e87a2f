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
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.text.SearchUiHelpers
import app.torvofen.LazyItemContent
import app.torvofen.initScreen
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.TorvofenTimetableViewModel

/**
 * The Torvofen (limited express) tab of the timetable search (glide c_2.k: ScreenLambda 1, SearchScreenContentLambda
 * 2; no first-commit body): the screen's start (app.torvofen.initScreen), the search date (a tap runs
 * [openCalendar]), and the bookmarked and searched-before timetables (app.torvofen.LazyItemContent's headings and
 * empty states, c_2.g's rows), each reopening its detail on the tab's controller (c_2.l). The route, station and
 * train fields wait on their option pickers (app/torvofen StationPickerItem and StationPickerNavigation: out).
 */
@Composable
fun TorvofenSearchTab(tabNavController: NavController, searchDate: MutableLongState, openCalendar: () -> Unit, viewModel: TorvofenTimetableViewModel) {
    LaunchedEffect(viewModel) { initScreen(viewModel) }
    val bookmarks = viewModel.dataBookmark.collectAsState().value
    val history = viewModel.dataHis.collectAsState().value
    val open = { save: Any? -> c_2.l(tabNavController, save as TorvofenTimetableDataSave) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(
            SearchUiHelpers.formatDate(searchDate.longValue, "yyyy年M月d日"),
            Modifier.fillMaxWidth().clickable(onClick = openCalendar).padding(vertical = 12.dp),
        )
        LazyColumn {
            item { LazyItemContent(LazyItemContent.MY_DATA_TITLE_ITEM)(this) }
            if (bookmarks.isEmpty()) item { LazyItemContent(LazyItemContent.NO_REGISTERED_DATA_ITEM)(this) }
            itemsIndexed(bookmarks) { index, save -> c_2.g(save, index, bookmarks.size, open, currentComposer, 0) }
            item { LazyItemContent(LazyItemContent.HISTORY_TITLE_ITEM)(this) }
            if (history.isEmpty()) item { LazyItemContent(LazyItemContent.EMPTY_HISTORY_ITEM)(this) }
            itemsIndexed(history) { index, save -> c_2.g(save, index, history.size, open, currentComposer, 0) }
        }
    }
}
