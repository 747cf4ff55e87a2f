// Shortened name: the result page's cell collector effect as
// app.compose.theme.TransitComposables.showTransitResultPage names it (cellsCollectEffect(viewModel, routeCallback, null)): the
// suspend block that LaunchedEffect(Unit) runs, CellsCollectLambda; the last argument (continuation) is unused.
package app.transit.result

import com.altezo.android.viewmodel.TransitResultPageViewModel
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
fun cellsCollectEffect(
    viewModel: TransitResultPageViewModel,
    routeCallback: u0_2,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { CellsCollectLambda(viewModel, routeCallback) }
