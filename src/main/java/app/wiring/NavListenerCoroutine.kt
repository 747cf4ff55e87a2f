/*
 * Adds a listener that sends each destination change to a new kind-0 ErrorHandlerAction, then
 * returns at once; each call to start adds another listener.
 */
package app.wiring

class NavListenerCoroutine(
    val navController: androidx.navigation.NavHostController,
) {
    suspend fun start() {
        navController.addOnDestinationChangedListener { controller, destination, _ -> ErrorHandlerAction(0).onNavigated(controller, destination) }
    }
}
