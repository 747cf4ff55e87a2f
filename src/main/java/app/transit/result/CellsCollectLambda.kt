/*
 * Suspends while it collects the page view model's cell flow into an adapter built from the result
 * actions with code 6.
 */
package app.transit.result

import app.ui.overlay.FlowCollectorAdapter
import com.altezo.android.viewmodel.TransitResultPageViewModel

suspend fun CellsCollectLambda(model: TransitResultPageViewModel, callbacks: TransitResultActions) {
    model.cells.collect(FlowCollectorAdapter(callbacks, 6))
}
