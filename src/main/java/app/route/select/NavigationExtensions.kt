package app.route.select

import androidx.navigation.NavController

/**
 * Goes back one screen unless this screen is the first of the back stack (nothing to go back to), as the route
 * selection screen's close and clear actions do.
 */
fun NavController.popBackStackIfNotRoot() {
    if (previousBackStackEntry != null) {
        popBackStack()
    }
}
