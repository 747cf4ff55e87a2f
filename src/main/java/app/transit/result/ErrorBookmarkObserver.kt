/*
 * Collects getShowErrorAddBookmark with collectLatest and hands each value to
 * ErrorBookmarkCollector, so a newer value cancels a handler still running for the previous one;
 * invoke returns only when the flow completes.
 */
package app.transit.result

import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ErrorBookmarkObserver(
    private val viewModel: TransitResultViewModel,
    private val errorState: androidx.compose.runtime.MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.getShowErrorAddBookmark().collectLatest(ErrorBookmarkCollector(viewModel, errorState))
    }
}
