/*
 * Calls the view model's dataSet, then attaches a FunctionObserver-wrapped AlarmEventLambda for
 * the current back stack entry under the saved-state keys "reloadData" (variant 0) and
 * "callbackShowToast" (variant 1). If there is no current entry, both attachments are skipped.
 */
package app.alarm

import U.*

import observers.LambdaObserver as FunctionObserver
import androidx.lifecycle.c
import androidx.lifecycle.d
import com.altezo.android.viewmodel.BriraRelListViewModel
import androidx.navigation.NavController

suspend fun observeAlarmEvents(
    viewModel: BriraRelListViewModel,
    navController: NavController
) {
    viewModel.dataSet()

    navController.currentBackStackEntry?.savedStateHandle
        ?.c("reloadData")
        ?.d(navController.currentBackStackEntry!!, FunctionObserver(2, AlarmEventLambda(viewModel, navController, 0)))

    navController.currentBackStackEntry?.savedStateHandle
        ?.c("callbackShowToast")
        ?.d(navController.currentBackStackEntry!!, FunctionObserver(2, AlarmEventLambda(viewModel, navController, 1)))
}
