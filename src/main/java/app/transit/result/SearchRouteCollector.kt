/*
 * Handles one search result. A null model is ignored. Otherwise the success signal is cleared
 * first, then the app navigates to route selection with the flags, search type and search date as
 * query arguments.
 */
package app.transit.result

import androidx.navigation.NavController
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitResultViewModel

class SearchRouteCollector(
    private val viewModel: TransitResultViewModel,
    private val navController: NavController,
    private val isFromMain: Boolean,
    private val typeSearch: Int,
    private val isFromTop: Boolean,
    private val isFromAdvice: Boolean
) {
    suspend fun run(model: EKNorikaeModel?) {
        if (model != null) {
            viewModel.clearSearchRouteSuccess()
            // %s writes the values as text, for example
            // "isFromMain=true&typeSearch=2&isFromTop=false&dateSearch=1700000000000&isFromAdvice=false".
            val route = String.format(
                "SelectRouteRoute?isFromMain=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromAdvice=%s",
                isFromMain,
                typeSearch,
                isFromTop,
                viewModel.dateSearch,
                isFromAdvice
            )
            navController.navigate(route)
        }
    }
}
