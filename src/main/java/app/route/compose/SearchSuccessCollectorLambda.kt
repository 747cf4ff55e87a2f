/*
 * First requests the palette colour from the cache model. It then collects onSearchRouteSuccess
 * for as long as the calling coroutine lives, handing each emitted route model to a new
 * TabSyncDelayLambda.
 */
package app.route.compose

import androidx.compose.runtime.MutableIntState
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * パレットカラーを取得し、onSearchRouteSuccess を購読するLambda。
 */
internal class SearchSuccessCollectorLambda(
    private val cacheModel: CacheApiViewModel,
    private val summaryModel: TransitSummaryViewModel,
    private val selectedTab: MutableIntState
) {
    suspend operator fun invoke() {
        cacheModel.getPalletColor()
        // collectLatest suspends until the flow completes or the coroutine is cancelled. A new
        // emission cancels a handler that is still running.
        summaryModel.onSearchRouteSuccess.collectLatest(
            TabSyncDelayLambda(
                selectedTab,
                summaryModel
            )::invoke
        )
    }
}
