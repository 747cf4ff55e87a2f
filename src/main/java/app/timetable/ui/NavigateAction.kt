/*
 * Maps an integer kind to one navigation step on a NavController, as a function object that can be
 * used directly as a click or back callback. Most kinds, and any unlisted value, pop through
 * ComposeUtils.popIfNotRoot. Kinds 7 to 9 pop directly. The remaining kinds navigate to fixed
 * routes.
 */
package app.timetable.ui

import U.*

import app.membership.RouteHelper
import app.text.ComposeUtils
import androidx.navigation.NavController

internal class NavigateAction(
    private val kind: Int,
    private val navController: NavController,
) : () -> Unit {
    /**
     * Same arguments in swapped order; both constructors build identical objects.
     */
    constructor(navController: NavController, kind: Int) : this(kind, navController)

    override fun invoke() {
        when (kind) {
            // These kinds behave exactly like the else branch.
            0, 1, 4, 5, 6, 11, 13, 14, 15, 16, 17, 18, 20, 21, 22, 23, 26, 27, 28 -> {
                ComposeUtils.popIfNotRoot(navController)
            }
            7, 8, 9 -> {
                // Calls popBackStack directly, without the root check used by the other pop
                // branches.
                navController.popBackStack()
            }
            2, 3 -> {
                // Kinds 2 and 3 both reach this route.
                navController.navigate(RouteHelper.buildRoute(0, 6, "paid_mydata_spot", null))
            }
            10, 12 -> {
                navController.navigate(RouteHelper.buildRoute(0, 6, "paid_mydata_result-timetable", null))
            }
            19 -> {
                navController.navigate("VoiceSearchRoute")
            }
            24 -> {
                navController.navigate("traffic_search_line_name")
            }
            25 -> {
                navController.navigate(RouteHelper.buildRoute(0, 4, "paid_mydata_status-train", "status_result"))
            }
            else -> {
                ComposeUtils.popIfNotRoot(navController)
            }
        }
    }
}
