/*
 * Collects onSearchRerouteDelaySuccess with collectLatest, handing each emission to a
 * RerouteDelayCollector built from the same navigation controller, pager state, search index and
 * origin flags. The coroutine stays suspended here until the flow completes or its scope is
 * cancelled.
 */
package app.transit.result

import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.NavController as s_2

class RerouteDelayObserver(
    private val viewModel: TransitResultViewModel,
    private val tabNavController: s_2,
    private val routeState: androidx.compose.foundation.pager.PagerState,
    private val searchIndex: Int,
    private val isFromTop: Boolean,
    private val isFromSelectRoute: Boolean,
    private val isDateSearch: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.onSearchRerouteDelaySuccess.collectLatest(RerouteDelayCollector(
            viewModel,
            tabNavController,
            routeState,
            searchIndex,
            isFromTop,
            isFromSelectRoute,
            isDateSearch,
        ))
    }
}
