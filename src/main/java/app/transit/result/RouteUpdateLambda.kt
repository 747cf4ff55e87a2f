/*
 * Stores a previous/next search result as the route on the pager's current page, then clears it
 * from the view model.
 */
package app.transit.result

import androidx.compose.foundation.pager.PagerState as e_2
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitResultViewModel

class RouteUpdateLambda(
    private val viewModel: TransitResultViewModel,
    private val routeHandler: e_2
) {
    suspend operator fun invoke(model: EKNorikaeModel?) {
        // A null result changes nothing.
        if (model == null) return
        val routeIndex = routeHandler.currentPage
        viewModel.updateCurrentRoute(routeIndex, model)
        viewModel.clearSearchPrevNextCurrentRouteSuccess()
    }
}
