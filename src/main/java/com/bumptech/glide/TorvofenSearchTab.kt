package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.timetable.select.ScreenLambda
import app.torvofen.TimetableTopBar
import app.torvofen.initScreen
import app.torvofen.searchDateCheck
import kotlinx.coroutines.flow.StateFlow
import com.altezo.android.viewmodel.TorvofenTimetableViewModel

/**
 * The Torvofen (limited express) tab of the timetable search (glide c_2.k: ScreenLambda 1, SearchScreenContentLambda
 * 2): the tab's states around its body, app.torvofen.TimetableTopBar (its list, TorvofenContentLambda
 * kind 1: the route and section fields, whose choices open on the root controller and come back through ScreenLambda
 * kind 7, the search date, the train, the search button, the bookmarked and searched-before timetables). The screen
 * starts with app.torvofen.initScreen, and the lines of the search date load through searchDateCheck.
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
    val messageError = remember { mutableIntStateOf(0) }
    TimetableTopBar(
        16f, searchDate, viewModel.route.asMutableState(), viewModel.departure.asMutableState(), viewModel.arrival.asMutableState(),
        viewModel.train.asMutableState(), viewModel.dataBookmark.asMutableState(), viewModel.dataHis.asMutableState(), messageError,
        context, viewModel, openCalendar, updateSearchDate, navController, tabNavController,
    ).invoke(currentComposer, 0)
}

/** A view model's state as the MutableState that the list items read (kept in step with the flow). */
@Composable
private fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}
