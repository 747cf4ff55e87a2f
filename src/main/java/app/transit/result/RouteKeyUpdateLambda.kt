/*
 * Reloads the page's cells only when the route key or the previous/next train key differs from the
 * stored pair, then stores both keys and refreshes the IC fare flag; repeat calls with the same
 * keys do nothing.
 */
package app.transit.result

import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel

fun RouteKeyUpdateLambda(stationId: Long, viewModel: TransitResultPageViewModel, station: EKNorikaeRouteModel) {
    if (stationId != viewModel.keyModel || station.getPreviousnextTrainKey() != viewModel.previousnextTrainKey) {
        viewModel.keyModel = stationId
        viewModel.previousnextTrainKey = station.getPreviousnextTrainKey()
        viewModel.setDataCells(station.getCellList())
        viewModel.updateFareIcFlag()
    }
}
