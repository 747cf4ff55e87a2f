/*
 * Coroutine block that passes the "reloadData" key through c and then d on the current entry's
 * savedStateHandle. Together with the key it supplies an observer that wraps LambdaDispatcher(27,
 * viewModel, handle).
 */
package app.ui.settings

import U.*

import androidx.lifecycle.c
import androidx.lifecycle.d
import androidx.navigation.NavController
import app.screens.LambdaDispatcher
import app.wiring.FunctionObserver
import com.altezo.android.viewmodel.TransitSettingViewModel
import kotlinx.coroutines.CoroutineScope

internal class ReloadDataObserverLambda(
    private val viewModel: TransitSettingViewModel,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. With no current entry, or no savedStateHandle, nothing is
     * registered.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        val handle = navController.currentBackStackEntry?.savedStateHandle
        if (handle != null) {
            // The current entry is read again here and passed to d along with the observer.
            handle.c("reloadData").d(
                navController.currentBackStackEntry!!,
                FunctionObserver(
                    LambdaDispatcher(27, viewModel, handle)
                )
            )
        }
    }
}
