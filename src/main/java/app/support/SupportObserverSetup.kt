/*
 * For the current back-stack entry, passes the saved-state keys "reloadData" and
 * "callbackShowToast" to c and then d, along with that entry and a FunctionObserver that wraps a
 * SupportCallbackObserver built with index 0 or 1.
 */
package app.support

import U.*

import airplane.timetable.FunctionObserver
import com.altezo.android.viewmodel.SupportViewModel
import androidx.navigation.NavHostController

class SupportObserverSetup(
	private val navController: NavHostController,
	private val viewModel: SupportViewModel
) {
	suspend operator fun invoke() {
		// Either chain is skipped when there is no current entry or no saved-state handle.
		navController.currentBackStackEntry()
			?.savedStateHandle()
			?.c("reloadData")
			?.d(
				navController.currentBackStackEntry()!!,
				FunctionObserver(6, SupportCallbackObserver(viewModel, navController, 0))
			)

		navController.currentBackStackEntry()
			?.savedStateHandle()
			?.c("callbackShowToast")
			?.d(
				navController.currentBackStackEntry()!!,
				FunctionObserver(6, SupportCallbackObserver(viewModel, navController, 1))
			)
	}
}
