/*
 * Handles the paid bus-ride tap. Premium users go to the bus facilities route for the departure
 * station's timetable line code, and other users go to the premium route. The click is logged in
 * both cases.
 */
package app.transit.result

import app.membership.RouteHelper
import app.transit.ui.BaseViewModel
import com.altezo.android.model.route.EKNorikaeRouteCellLine

internal class PaidBusRideAction(
    val state: TransitResultCallbacks,
    val routeLine: EKNorikaeRouteCellLine,
) : () -> Unit {
    override fun invoke() {
        val line = routeLine
        // stationFrom and its timetableLinkInfo must be non-null for every user, and lineCode must
        // be non-null for premium users. A null throws before any navigation or logging.
        val stationFrom = line.stationFrom!!
        val timetableLinkInfo = stationFrom.timetableLinkInfo!!
        val busLink = timetableLinkInfo
        val viewModel: BaseViewModel = state.viewModel
        val isPremium = viewModel.isUserPremium()
        val navController = state.navController
        if (isPremium) {
            val busLine = busLink.lineCode!!
            val route = "busFacilitiesRoute/${busLine}"
            navController.navigate(route)
        } else {
            val route = RouteHelper.premiumRoute(0, "paid_bus-ride")
            navController.navigate(route)
        }
        viewModel.logClick("transit_result", "paid_bus-ride")
    }
}
