/*
 * Feeds each previous/next route search result from the view model into RouteUpdateLambda.
 */
package app.transit.result

import androidx.compose.foundation.pager.PagerState as e_2
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.flow.collectLatest

class PrevNextRouteCollector(
    private val viewModel: TransitResultViewModel,
    private val routeHandler: e_2
) {
    suspend operator fun invoke() {
        // Suspends while collecting; a newer result cancels an unfinished update.
        viewModel.onSearchPrevNextCurrentRouteSuccess.collectLatest {
            RouteUpdateLambda(viewModel, routeHandler).invoke(it)
        }
    }
}
