// The back arrow of the saved last-train alarms (app/alarm/AlarmListContent's AlarmListContentTitle, its one caller,
// the back action in its (kind, list state, nav) form). Kind 0, the only one
// called, leaves the list for the screen below (NavigationUtils.popIfNotRoot); the list it is handed is not read.
package X5

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class NavActionLambda(
    private val kind: Int,
    private val state: MutableState<*>,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) app.navigation.NavigationUtils.popIfNotRoot(navController)
    }
}
