/*
 * Navigates to the MainTabHostV2 route, passing a NavigationCallbacks built from the same
 * controller, only when both observed readiness states read true.
 */
package app.push2

import airplane.timetable.NavigationCallbacks
import androidx.compose.runtime.State
import androidx.navigation.NavController

class NavigateIfReady(private val firstReady: State<Boolean>, private val secondReady: State<Boolean>, private val navController: NavController) {

    fun execute() {
        if (firstReady.value && secondReady.value) {
            navController.navigate("MainTabHostV2", NavigationCallbacks(navController, 10))
        }
    }
}
