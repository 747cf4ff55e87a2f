package navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * The options of a navigation that leaves the current screen for good (kind 8: a place saved, its completion screen
 * opens): the screen navigated from is popped, so back from the new screen does not return to it.
 */
class NavBuilderAction(private val navController: NavController, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        val current = navController.currentDestination?.id ?: return
        builder.popUpTo(current) { inclusive = true }
    }
}
