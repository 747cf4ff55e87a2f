package app.timetable.select

import androidx.navigation.NavController

/**
 * A station picked from the report's station list (kind 5): it goes back to the screen that opened the list
 * under [resultKey] (that screen had [selectedName] chosen), and the list closes.
 */
class StationSelectLambda(
    private val navController: NavController,
    private val kind: Int,
    private val resultKey: String?,
    private val selectedName: String?,
) : (Any?) -> Unit {
    override fun invoke(station: Any?) {
        if (resultKey != null) {
            navController.previousBackStackEntry?.savedStateHandle?.set(resultKey, station)
        }
        navController.popBackStack()
    }
}
