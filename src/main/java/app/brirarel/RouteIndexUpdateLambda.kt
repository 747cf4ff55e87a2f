/*
 * Coroutine body that syncs the view model with a chosen route. It stores routeIndex only if it
 * differs from the current indexRoute, then always passes the route model's cell list to
 * setDataCells.
 */
package app.brirarel

import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import kotlinx.coroutines.CoroutineScope

internal class RouteIndexUpdateLambda(
    val viewModel: TransitResultPageViewModel,
    val routeIndex: Int,
    val routeModel: EKNorikaeRouteModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val currentIndex = viewModel.indexRoute
        if (currentIndex != routeIndex) {
            viewModel.indexRoute = routeIndex
        }
        val cellList = routeModel.cellList
        viewModel.setDataCells(cellList)
    }
}
