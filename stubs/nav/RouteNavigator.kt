// Alias, not first-commit code: nav.RouteNavigator is navigation's NavController under the name that
// app/alarm2/NavActionLambda gives it; navigateTo(route) is navigate(route).
package nav

typealias RouteNavigator = androidx.navigation.NavController

fun RouteNavigator.navigateTo(route: String) = navigate(route)
