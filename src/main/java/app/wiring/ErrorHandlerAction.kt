/*
 * Handles navigation destination changes, either as a listener registered on a NavController or
 * through a direct call to onNavigated. In both cases it passes AppUiUtils.requireStringSelfAlt a
 * message naming the new destination's route. Every kind, including values outside 0 to 4 that
 * reach the else branch, builds the same message, so kind does not change the outcome.
 */
package app.wiring

import app.ui2.AppUiUtils

class ErrorHandlerAction(
    val kind: Int,
) : androidx.navigation.NavController.OnDestinationChangedListener {
    /** As a destination listener of a tab's controller (TabSelectionEffect registers one per tab). */
    override fun onDestinationChanged(
        controller: androidx.navigation.NavController, destination: androidx.navigation.NavDestination, arguments: androidx.savedstate.SavedState?,
    ) = onNavigated(controller, destination)

    fun onNavigated(navController: androidx.navigation.NavController, destination: androidx.navigation.NavDestination) {
        when (kind) {
            // A destination with no route yields the text null inside the message.
            0 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            1 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            2 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            3 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            4 -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
            else -> { val route = destination.route; AppUiUtils.requireStringSelfAlt("Navigated to: $route") }
        }
    }
}
