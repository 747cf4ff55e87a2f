/*
 * Saves the pager's current page as the view model's route index, logs it, and stores it in tab
 * slot 0 when opened from main, 3 from advice, or 1 otherwise. If both flags are set, isFromMain
 * wins.
 */
package app.transit.result

import androidx.compose.foundation.pager.PagerState
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.TransitResultViewModel

class PagerIndexSaver(
    private val viewModel: TransitResultViewModel,
    private val pagerState: PagerState,
    private val isFromMain: Boolean,
    private val isFromAdvice: Boolean
) {
    suspend fun run() {
        viewModel.indexRoute = pagerState.currentPage
        AppUiUtils.settings("pagerState: ${pagerState.currentPage}")
        if (isFromMain) viewModel.saveIndexTab(0, viewModel.indexRoute)
        else if (isFromAdvice) viewModel.saveIndexTab(3, viewModel.indexRoute)
        else viewModel.saveIndexTab(1, viewModel.indexRoute)
    }
}
