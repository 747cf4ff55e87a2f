package com.bumptech.glide

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.TorvofenTimetableViewModel

/**
 * c_2.l (an R8-merged project helper, see c_2.kt): opens a saved limited-express timetable search; the condition
 * goes into the current entry's saved state under the key that the detail screen reads (as ResumeTimetableLambda
 * hands it on) before the detail route is opened.
 */
fun c_2.l(navController: NavController, save: TorvofenTimetableDataSave) {
    navController.currentBackStackEntry?.savedStateHandle?.set("TORVOFEN_SEARCH_DATA", save)
    navController.navigate("TorvofenTimetableDetailRoute")
}

/**
 * The limited-express timetable search (airplane.timetable.ScreenActionLambda 3 and the form's
 * search button, TimetableSearchAction 3, run it): it needs a route, both stations and a train (1) on two different
 * stations (3), the error going to [messageError], before the search of [searchDate] opens its detail route (c_2.l).
 */
fun searchShinkansenTimetable(
    viewModel: TorvofenTimetableViewModel, searchDate: LongState, messageError: MutableIntState, navController: NavController,
) {
    messageError.intValue = when {
        !viewModel.isAllowSearch() -> 1
        viewModel.isSameFromTo() -> 3
        else -> 0
    }
    if (messageError.intValue == 0) c_2.l(navController, viewModel.getDataSearch(searchDate.longValue))
}
