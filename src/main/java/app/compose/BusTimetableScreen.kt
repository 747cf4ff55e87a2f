/*
 * Exposes TimetableScreen as a static method that takes an explicit composer and changed value,
 * and runs the composable inside composer.call.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.viewmodel.TimetableViewModel
import lowered.call

/** One bus's timetable (the tab graph's RouteContent route 10, "singleBusScheduleRoute") for lowered callers. */
object BusTimetableScreen {
    /**
     * A null viewModel falls back to hiltViewModel(), which is fetched inside the call block. The
     * other arguments pass through unchanged.
     */
    @JvmStatic
    fun JrTimetableScreen(navController: NavController, busNumber: String, line: String, direction: String, cellData: String,
        viewModel: TimetableViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) { TimetableScreen(navController, busNumber, line, direction, cellData, viewModel ?: hiltViewModel()) }
}
