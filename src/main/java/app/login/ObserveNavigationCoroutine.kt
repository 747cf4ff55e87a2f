/*
 * Subscribes the account view model to two saved-state keys of the current back stack entry,
 * reloadData and callbackShowToast. That entry is the lifecycle owner, so observation ends with
 * it.
 */
package app.login

import airplane.timetable.FunctionObserver
import androidx.lifecycle.getLiveData
import androidx.navigation.NavController
import com.altezo.android.viewmodel.AccountViewModel

@Suppress("UNCHECKED_CAST") // AccountUpdateHandler is a raw Java Function1 that answers Unit
internal class ObserveNavigationCoroutine(
    private val navController: NavController,
    private val viewModel: AccountViewModel,
) {
    operator fun invoke() {
        val reloadHandle = navController.currentBackStackEntry?.savedStateHandle
        // When there is no current entry, this key is skipped.
        if (reloadHandle != null) {
            reloadHandle.getLiveData<Any?>("reloadData").observe(
                navController.currentBackStackEntry!!,
                FunctionObserver(4, AccountUpdateHandler(viewModel, navController, 0) as Function1<Any?, Unit>),
            )
        }
        val toastHandle = navController.currentBackStackEntry?.savedStateHandle
        if (toastHandle != null) {
            toastHandle.getLiveData<Any?>("callbackShowToast").observe(
                navController.currentBackStackEntry!!,
                FunctionObserver(4, AccountUpdateHandler(viewModel, navController, 1) as Function1<Any?, Unit>),
            )
        }
    }
}
