/*
 * Wraps a NavController and a numeric kind in a no-argument callback. Invoking it pops the back
 * stack unless it is at the root, and some kinds first set the reloadData flag.
 */
package app.brisavio.ui

import U.*
import app.text.ComposeUtils
import androidx.navigation.NavController

class NavigationActionLambda(
    private val navController: NavController,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 0 to 6 go through popIfNotRoot, and kinds 2 and 4 also store the reload flag
        // first; any other kind calls navigateUp.
        when (kind) {
            0 -> ComposeUtils.popIfNotRoot(navController)
            1 -> ComposeUtils.popIfNotRoot(navController)
            // Tell the previous screen to reload before going back
            2 -> {
                navController.currentBackStackEntry()?.savedStateHandle()?.set(true, "reloadData")
                ComposeUtils.popIfNotRoot(navController)
            }
            3 -> ComposeUtils.popIfNotRoot(navController)
            4 -> {
                navController.currentBackStackEntry()?.savedStateHandle()?.set(true, "reloadData")
                ComposeUtils.popIfNotRoot(navController)
            }
            5 -> ComposeUtils.popIfNotRoot(navController)
            6 -> ComposeUtils.popIfNotRoot(navController)
            else -> navController.navigateUp()
        }
    }
}
