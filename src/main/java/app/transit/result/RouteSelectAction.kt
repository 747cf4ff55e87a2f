package app.transit.result

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * A route row's tap in the search summary: opens route [index] of the result in [routesState] on the result screen,
 * with the summary's time type ([typeSearchState]) and time ([timeSearchState]). Its caller:
 * AirportListItemsBuilder, kind 2.
 */
class RouteSelectAction(
    val routesState: MutableState<*>,
    val navController: NavController,
    val index: Int,
    val typeSearchState: MutableState<*>,
    val timeSearchState: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (routesState.value == null) return
        navController.navigate(
            String.format(
                "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                index, false, (typeSearchState.value as Number).toInt(), false, (timeSearchState.value as Number).toLong()
            )
        )
    }
}
