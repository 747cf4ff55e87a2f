package timetable

import androidx.navigation.NavController
import app.analytics.AnalyticsGA4
import app.compose.theme.buildSelectOptionRoute
import app.compose.theme.selectOptionRoute
import com.altezo.android.viewmodel.TorvofenTimetableViewModel

/**
 * The train field's click of the Torvofen search form (written from its caller, TransitConditionItem's Torvofen row,
 * kind 2): once a route is chosen, the choice of the route's train kinds opens (the same step as the first commit's
 * app.torvofen.StationPickerNavigation kind 2, which stays out).
 */
class TimetableAction(
    private val viewModel: TorvofenTimetableViewModel, private val navController: NavController, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.getRouteCode() == null) return
        viewModel.logScreenView("torvofen_section-type", AnalyticsGA4.getPageTitle(selectOptionRoute()))
        navController.navigate(buildSelectOptionRoute("torvofen_train", viewModel.getKindList(), viewModel.train.value))
    }
}
