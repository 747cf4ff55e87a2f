package app.alarm

import U.*

import M6.FunctionObserver
import com.altezo.android.viewmodel.BriraRelListViewModel
import androidx.navigation.NavController as s_2

/**
 * Loads the data first, then subscribes to the reloadData and callbackShowToast results so each
 * calls back into the view model.
 */
suspend fun observeAlarmEvents(
    viewModel: BriraRelListViewModel,
    navController: s_2
) {
    viewModel.dataSet()

    // The !! runs only after the safe-call chain reached a non-null entry.
    navController.i()?.b()
        ?.c("reloadData")
        ?.d(navController.i()!!, FunctionObserver(2, AlarmEventLambda(viewModel, navController, 0)))

    navController.i()?.b()
        ?.c("callbackShowToast")
        ?.d(navController.i()!!, FunctionObserver(2, AlarmEventLambda(viewModel, navController, 1)))
}
