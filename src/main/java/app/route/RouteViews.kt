package app.route

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel

// The route summary as the last-train alarm screen calls it (lasttrain.alarm.BriraRelScreen).
object RouteViews {
    /** Route [index]'s summary row (app.route.compose.RouteSummary) with its fare; without a [navigator] a tap does nothing. */
    @Composable
    fun RouteSummary(index: Int, model: EKNorikaeRouteModel, navigator: NavController?, isDeparture: Boolean?) {
        val header = model.getCellList().filterIsInstance<EKNorikaeRouteCellHeader>().firstOrNull()
        app.route.compose.RouteSummary(model, {}, index, header?.let { it.basicFare + it.charge } ?: 0, 0, false)
    }
}
