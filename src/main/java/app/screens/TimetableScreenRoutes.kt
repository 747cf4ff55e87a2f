package app.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.altezo.android.viewmodel.TimetableViewModel
import lowered.call

/** The one-train timetable (the tab graph's RouteContent route 9, "singleTrainScheduleRoute") for lowered callers. */
object TimetableScreen {
    @JvmStatic
    fun JrTimetableScreen(navController: NavController, station: String, direction: String, cellData: String, viewModel: TimetableViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) {
            if (viewModel == null) app.compose.TimetableComposablesKt.TimetableScreen(navController, station, direction, cellData)
            else app.compose.TimetableComposablesKt.TimetableScreen(navController, station, direction, cellData, viewModel)
        }
}
