/*
 * Collects the reroute-success flow and passes each value, together with the navigation flags, to
 * RerouteSuccessCollectLambda; with collectLatest, a newer value cancels an unfinished handler.
 */
package app.transit.result

import androidx.navigation.NavController
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun OnRerouteSuccessCollectLambda(modelViewModel: TransitResultViewModel, flag: Boolean, flag2: Boolean, routeData: Boolean, navController: NavController, status: Int, pageIndex: Boolean) {
    modelViewModel.onRerouteSuccess.collectLatest {
        RerouteSuccessCollectLambda(it, modelViewModel, flag, flag2, routeData, navController, status, pageIndex)
    }
}
