// Alias, not first-commit code: nav.RouteNavigator is navigation's NavController under the name that
// app/alarm2/NavActionLambda gives it; navigateTo(route) is navigate(route), and backStackEntry() is the entry that a
// result goes back to, the one before the current (where the settings detail's back leaves its "reloadData").
package nav

import androidx.navigation.NavBackStackEntry

typealias RouteNavigator = androidx.navigation.NavController

fun RouteNavigator.navigateTo(route: String) = navigate(route)

fun RouteNavigator.backStackEntry(): NavBackStackEntry? = previousBackStackEntry
