/*
 * Menu action handler for the transit result screen. Modes 0 and 1 close the menu by setting its
 * state to false, and only when a route model is loaded they store that model with the current
 * route index in the shared view model and open the commute ticket or fare alarm screen. Any other
 * mode writes the edited cell list back into the current route and opens the price detail screen.
 */
package app.transit.result

import androidx.compose.runtime.MutableState
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCell

class MenuActionFunction(
    private val callbacks: TransitResultActions,
    private val stateHolder: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                stateHolder.value = false
                (callbacks.norikaeState.value as EKNorikaeModel?)?.let { model ->
                    callbacks.sharedViewModel.setTransitDetail(model to callbacks.routeIndex)
                    callbacks.tabController.navigate("CommuteTicketScreen")
                }
            }
            1 -> {
                stateHolder.value = false
                (callbacks.norikaeState.value as EKNorikaeModel?)?.let { model ->
                    callbacks.sharedViewModel.setTransitDetail(model to callbacks.routeIndex)
                    callbacks.tabController.navigate("CommuteFareAlarmScreen")
                }
            }
            else -> {
                // Here the state holds the current cell list of the route
                val cellList = stateHolder.value as List<EKNorikaeRouteCell>
                val eKNorikaeModel = callbacks.norikaeState.value as EKNorikaeModel?
                val num = callbacks.routeIndex
                // The cell list is written back only when a model is loaded and it has a route at
                // this index.
                eKNorikaeModel?.getRoute(num)?.let { route ->
                    route.setCellList(cellList)
                }
                @Suppress("UNCHECKED_CAST") callbacks.sharedViewModel.setTransitDetail((eKNorikaeModel to num) as Pair<EKNorikaeModel, Int>)
                // Navigation here goes through the outer nav controller, whereas modes 0 and 1 use
                // the tab controller.
                callbacks.navController.navigate("PriceDetailRoute")
            }
        }
    }
}
