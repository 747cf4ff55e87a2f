// Shortened names, not first-commit code: the result page's effect blocks and route callback type as
// app.compose.theme.TransitComposables.showTransitResultPage names them. Each effect is the suspend block that
// LaunchedEffect runs (U.L_2.e / U.L_2.g); its last argument (the lambda class's continuation) is unused.
// H_2 = TabIndexSelectLambda, J_2 = RouteKeyUpdateLambda, u0_2 = TransitResultActions (the page's RouteCallback).
package app.transit.result

import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import kotlinx.coroutines.CoroutineScope
import app.data.ScrollViewHolder

typealias u0_2 = TransitResultActions

@Suppress("UNUSED_PARAMETER")
fun H_2(
    pageIndex: Int,
    currentPage: Int,
    viewModel: TransitResultPageViewModel,
    listState: ScrollViewHolder,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { TabIndexSelectLambda(pageIndex, currentPage, viewModel, listState) }

@Suppress("UNUSED_PARAMETER")
fun J_2(
    timestamp: Long,
    viewModel: TransitResultPageViewModel,
    routeModel: EKNorikaeRouteModel,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { RouteKeyUpdateLambda(timestamp, viewModel, routeModel) }
