/*
 * Turns an integer code into one navigation step on a NavController, so a single class can serve
 * many different click callbacks. Each invocation runs exactly one branch of the when.
 */
package app.beltatix

import U.*

import androidx.navigation.NavController
import app.text.ComposeUtils
import app.membership.RouteHelper
import app.compose.theme.AirportField

/**
 * `kind` に応じて画面遷移や戻る操作を行う `() -> Unit` ([NavigationAction])。
 */
class NavigationAction(
    val navController: NavController,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Negative codes, codes 2–4, 8, 14, 15, 19 and 23, and codes above 24 all reach the else
        // branch, which does the same as code 0.
        when (kind) {
            0 -> ComposeUtils.popIfNotRoot(navController)
            1 -> navController.s()
            5 -> navController.navigate("VoiceSearchRoute")
            6 -> navController.navigate("WithdrawnScreen")
            7 -> navController.navigate("AccountRegisterScreen")
            9 -> navController.navigate("MapNearlySpotRoute")
            10 -> navController.navigate(RouteHelper.buildRoute(0, "paid_mydata_spot", null))
            // format fills in the query argument, so code 11 yields
            // "MapSearchStationRoute?typeSearch=0" and code 12 yields the same route with 1.
            11 -> navController.navigate("MapSearchStationRoute?typeSearch=%s".format(0))
            12 -> navController.navigate("MapSearchStationRoute?typeSearch=%s".format(1))
            // Codes 10 and 13 navigate to the identical built route.
            13 -> navController.navigate(RouteHelper.buildRoute(0, "paid_mydata_spot", null))
            // Codes 16, 17 and 18 pass search types 1, 0 and 2, which do not follow the code
            // order.
            16 -> AirportField.setSearchType(navController, 1)
            17 -> AirportField.setSearchType(navController, 0)
            18 -> AirportField.setSearchType(navController, 2)
            20 -> navController.navigate(RouteHelper.buildRoute(0, "paid_mydata_section", "mydata_transit_edit"))
            21 -> navController.navigate(RouteHelper.buildRoute(0, "paid_mydata_result-transit", "mydata_transit_edit"))
            22 -> navController.navigate("HowToCancelScreen")
            24 -> ComposeUtils.isRouteOnStack(navController, "TabMyDataRoute")
            else -> ComposeUtils.popIfNotRoot(navController)
        }
    }
}
