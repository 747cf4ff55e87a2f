/*
 * When a pending route is stored, logs it, waits 300 ms, navigates the tab controller there and
 * clears the pending route. A null route does nothing.
 */
package app.mydata3

import U.*

import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.delay
import androidx.navigation.NavHostController
import androidx.navigation.NavController

class RouteOpenCoroutine(
    private val routeState: MutableState<String?>,
    private val sharedViewModel: SharedViewModel,
    private val tabController: NavHostController
) {
    suspend fun invoke() {
        val route = this.routeState.value;
        if (route == null) {
        } else {
            AppUiUtils.requireObjectSelf("MyData-routeNeedOpen ${this.routeState.value}");
            delay(300);
            // The route is read again after the delay. If it became null in the meantime,
            // checkNotNull throws IllegalStateException.
            this.tabController.navigate(checkNotNull(this.routeState.value));
            // The route is cleared through the shared view model, not by writing routeState here.
            this.sharedViewModel.setTabMyDataRoute(null);
        }
    }
}
