package app.brirarel

import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel

internal class RouteIndexUpdateLambda(
    val viewModel: TransitResultPageViewModel,
    val routeIndex: Int,
    val routeModel: EKNorikaeRouteModel
) {
    suspend operator fun invoke() {
        val currentIndex = viewModel.indexRoute
        // Writes indexRoute only when it changed; the cells are always reset.
        if (currentIndex != routeIndex) {
            viewModel.indexRoute = routeIndex
        }
        val cellList = routeModel.cellList
        viewModel.setDataCells(cellList)
    }
}
