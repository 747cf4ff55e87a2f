/*
 * Starts the palette and travel data loads, fills in the search date, then collects search-success
 * results and hands each one to a SearchRouteCollector. Because it uses collectLatest, run
 * suspends for as long as the flow stays active. A newer result cancels any collector run still in
 * progress.
 */
package app.transit.result

import androidx.navigation.NavController
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SearchRouteLoader(
    private val cacheViewModel: CacheApiViewModel,
    private val viewModel: TransitResultViewModel,
    private val date: Long,
    private val navController: NavController,
    private val isFromMain: Boolean,
    private val typeSearch: Int,
    private val isFromTop: Boolean,
    private val isFromAdvice: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        cacheViewModel.getPalletColor()
        cacheViewModel.getDataTravel(false, false)
        // 0L means no date has been set, so a date set earlier is kept.
        if (viewModel.dateSearch == 0L) {
            viewModel.dateSearch = date
        }
        val onSearchRouteSuccess = viewModel.onSearchRouteSuccess
        val collector = SearchRouteCollector(
            viewModel, navController,
            isFromMain, typeSearch, isFromTop, isFromAdvice
        )
        onSearchRouteSuccess.collectLatest { collector.run(it) }
    }
}
