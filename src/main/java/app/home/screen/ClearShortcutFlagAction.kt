/*
 * Runs only when the flag state holds true. It clears the shortcut flag in the transit view model
 * and, if the context is an EKMainActivity, clears that activity's pending pair and shortcut-app
 * mark. It then posts a ResultRunnable to the main thread, to run 1.5 seconds later.
 */
package app.home.screen

import U.*

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import app.dispatch.ResultRunnable
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.TransitViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

class ClearShortcutFlagAction(
    private val flagState: MutableState<Boolean>,
    private val viewModel: TransitViewModel,
    private val context: Context,
    private val navController: NavHostController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = flagState.value
        if (value) {
            val viewModel = viewModel
            viewModel.clearShortcutFlag()
            val context = context
            // as? gives null for any other Context; the activity step is skipped, but the delayed
            // post below still happens.
            val activity = context as? EKMainActivity
            if (activity != null) {
                activity.pendingPair = null
                activity.sharedViewModel.setShortCutApp(false)
            }
            // The handler is bound to the main looper, so the runnable runs on the UI thread
            // whatever thread resumes this coroutine.
            val handler = Handler(Looper.getMainLooper())
            val navController = navController
            val runnable = ResultRunnable(22, navController, viewModel)
            handler.postDelayed(runnable, 1500L)
        }
    }
}
