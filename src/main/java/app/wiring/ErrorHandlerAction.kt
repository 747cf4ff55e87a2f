package app.wiring

import app.ui2.AppUiUtils

/**
 * Every kind currently logs the same message, so kind has no effect on behaviour.
 */
class ErrorHandlerAction(
    val kind: Int,
) {
    /**
     * Logs the route of each destination the controller reports; navController is unused.
     */
    fun onNavigated(navController: androidx.navigation.NavController, destination: androidx.navigation.NavDestination) {
        when (kind) {
            0 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            1 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            2 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            3 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            4 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            else -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
        }
    }
}
