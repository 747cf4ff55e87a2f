/*
 * Subscribes to the "callbackShowToast" value in the current back stack entry's saved state.
 * Changes go to a FunctionObserver that wraps a LambdaDispatcher. The subscription is tied to that
 * entry's lifecycle. If there is no current entry, run returns without observing.
 */
package app.transit.result

import androidx.lifecycle.getLiveData
import androidx.navigation.NavController
import app.screens.LambdaDispatcher
import app.wiring.FunctionObserver
import com.altezo.android.viewmodel.TransitResultViewModel

class ToastCallbackObserver(
    private val navController: NavController,
    private val viewModel: TransitResultViewModel
) {
    suspend fun run() {
        val entry = navController.currentBackStackEntry ?: return
        val savedStateHandle = entry.savedStateHandle
        if (savedStateHandle != null) {
            val observer = savedStateHandle.getLiveData<Any?>("callbackShowToast")
            val navBackStackEntry = navController.currentBackStackEntry!!
            val dispatcher = LambdaDispatcher(22, viewModel, navController)
            observer.observe(navBackStackEntry, FunctionObserver(dispatcher, 0))
        }
    }
}
