/*
 * When invoked, hooks an observer onto each of two saved-state keys of the current back-stack
 * entry, then logs the screen view. Each observer is a LambdaObserver wrapping a ViewModelAction
 * that differs only in its last argument: 0 for "reloadData" and 1 for "callbackShowToast".
 */
package app.mydata3

import U.*

import androidx.lifecycle.c
import androidx.lifecycle.d

import com.altezo.android.viewmodel.MyDataViewModel
import observers.LambdaObserver
import androidx.navigation.NavHostController

class ObserveTabResultCoroutine(
    private val tabController: NavHostController,
    private val viewModel: MyDataViewModel
) {
    suspend fun invoke() {
        val navController = this.tabController;
        // Results handed back by other screens arrive through the current entry's saved state
        val reloadDataState2 = navController.currentBackStackEntry?.savedStateHandle?.c("reloadData");
        // checkNotNull is only reached when the lookup above found an entry, so it throws only if
        // the entry disappears in between.
        reloadDataState2?.d(checkNotNull(this.tabController.currentBackStackEntry), LambdaObserver(5, ViewModelAction(this.viewModel, this.tabController, 0)));
        val callbackShowToastState2 = this.tabController.currentBackStackEntry?.savedStateHandle?.c("callbackShowToast");
        callbackShowToastState2?.d(checkNotNull(this.tabController.currentBackStackEntry), LambdaObserver(5, ViewModelAction(this.viewModel, this.tabController, 1)));
        // This log runs even when there is no back-stack entry and both hooks were skipped.
        this.viewModel.logScreenView("mypage_top", "MyDataScreen");
    }
}
