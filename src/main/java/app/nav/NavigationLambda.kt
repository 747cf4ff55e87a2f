package app.nav

import androidx.navigation.NavController
import app.membership.RouteHelper

/**
 * A navigation click (its caller: the timetable station selection's edit mode):
 * [kind] 2 opens the premium offer for the bookmarks, as the selection's list does.
 */
class NavigationLambda(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() = navController.navigate(RouteHelper.buildRoute(0, 6, "paid_mydata_result-timetable", null))
}
