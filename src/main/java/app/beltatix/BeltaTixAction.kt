package app.beltatix

import androidx.navigation.NavController
import app.membership.RouteHelper

/**
 * The click of a premium prompt (PremiumItemContent's traffic prompt, kind 2): the premium
 * membership's screen for the traffic status, as the other prompts open it (RouteHelper's route).
 */
class BeltaTixAction(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.navigate(RouteHelper.buildRoute(0, 4, "paid_mydata_status-train", "status_result"))
    }
}
