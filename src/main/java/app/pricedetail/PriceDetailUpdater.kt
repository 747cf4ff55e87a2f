/*
 * Hands the held route and its index to the price detail view model, then resets the shared view
 * model's transit detail.
 */
package app.pricedetail

import androidx.compose.runtime.MutableState
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.PriceDetailViewModel
import com.altezo.android.viewmodel.SharedViewModel

class PriceDetailUpdater(
    private val routeState: MutableState<Pair<EKNorikaeModel, Int>?>?,
    private val priceDetailViewModel: PriceDetailViewModel,
    private val sharedViewModel: SharedViewModel,
) {
    fun update() {
        // Returns early, touching neither view model, when the state holder or its value is null.
        val (route, index) = routeState?.value ?: return
        priceDetailViewModel.setData(route, index)
        sharedViewModel.resetTransitDetail()
    }
}
