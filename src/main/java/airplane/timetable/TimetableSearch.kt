package airplane.timetable

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import app.transit.ui.BaseViewModel
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import x0.c_2

/**
 * x0.c_2.p (an R8-merged project helper): the airplane timetable search. A missing departure
 * (1) or arrival (2) airport, or the same airport on both sides (3), goes to [messageError]; otherwise the error is
 * cleared and the search of [searchDate] opens the result screen (c_2.c).
 */
fun c_2.p(viewModel: AirplaneTimetableViewModel, searchDate: LongState, messageError: MutableIntState, navController: NavController) {
    messageError.intValue = when {
        !viewModel.isHasDeparture() -> 1
        !viewModel.isHasArrival() -> 2
        viewModel.isSameFromTo() -> 3
        else -> 0
    }
    if (messageError.intValue == 0) c(navController, viewModel.getDataSearch(searchDate.longValue))
}

/**
 * x0.c_2.c: opens the airplane timetable result for [save] (a new or a saved search); the
 * search goes into the current entry's saved state under the key that the result's SearchDataLoader reads.
 */
fun c_2.c(navController: NavController, save: AirplaneTimetableDataSave) {
    navController.currentBackStackEntry?.savedStateHandle?.set("AIRPLANE_SEARCH_DATA", save)
    navController.navigate("AirplaneTimetableDetailRoute")
}

/**
 * The search buttons of the airplane (kind 0) and limited-express (kind 3) timetable forms (TimetableItemContent;
 * the airplane search (c_2.p), or the limited-express one (glide searchShinkansenTimetable).
 */
class TimetableSearchAction(
    private val kind: Int,
    private val viewModel: BaseViewModel,
    private val searchDate: LongState,
    private val messageError: MutableIntState,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) return c_2.p(viewModel as AirplaneTimetableViewModel, searchDate, messageError, navController)
        com.bumptech.glide.searchShinkansenTimetable(viewModel as TorvofenTimetableViewModel, searchDate, messageError, navController)
    }
}
