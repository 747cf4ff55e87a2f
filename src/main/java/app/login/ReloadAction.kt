package app.login

import android.content.Context
import androidx.navigation.NavController
import app.text.toAirportTab
import app.ui.overlay.Callback
import app.ui.overlay.Cancellable

/**
 * The returned lambda cancels the callback first, and that callback must be Cancellable or the
 * cast throws.
 */
internal fun reloadAction(
    callback: Callback?,
    context: Context,
    navController: NavController,
): () -> Unit = {
    if (callback != null) {
        (callback as Cancellable).cancel()
    }
    // Ask the previous screen to reload its data before leaving this one.
    navController.previousBackStackEntry?.savedStateHandle?.set("reloadData", true)
    navController.toAirportTab()
}
