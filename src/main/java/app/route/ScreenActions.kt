package app.route

import androidx.navigation.NavController
import app.navigation.NavigationUtils
import app.ui.overlay.Cancellable
import app.ui.overlay.dismiss

/** Actions that leave a screen. */
object ScreenActions {
    /**
     * Closes the screen: the on-screen keyboard (if the screen had one) is hidden first, so it does not stay over the
     * previous screen, then the screen is popped unless it is the first of its graph.
     */
    @JvmStatic
    fun close(keyboard: Cancellable?, navController: NavController) {
        keyboard?.dismiss()
        NavigationUtils.popIfNotRoot(navController)
    }
}
