package routes

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.altezo.android.viewmodel.TransitResultPageViewModel

/**
 * An action of the route result's header card; kind 24 is its My Data button: a member opens the saved routes
 * (MyDataTransitScreen), anyone else gets the paid My Data offer ([offerState], which the page shows as its sheet). No
 * Its caller: app.transit.result.RouteResultListContent.
 */
class RouteAction(
    private val viewModel: TransitResultPageViewModel, private val navController: NavController,
    private val offerState: MutableState<Boolean>, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isUserPremium()) navController.navigate("MyDataTransitScreen") else offerState.value = true
    }
}
