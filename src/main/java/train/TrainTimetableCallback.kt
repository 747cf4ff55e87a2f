package train

import androidx.navigation.NavController
import app.membership.RouteHelper

/**
 * The train timetable's premium prompt (TimetableComposable 4): the membership page for the
 * saved timetables, as the other timetable prompts open it (RouteHelper's route).
 */
class TrainTimetableCallback(private val host: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() = host.navigate(RouteHelper.buildRoute(0, 6, "paid_mydata_result-timetable", null))
}
