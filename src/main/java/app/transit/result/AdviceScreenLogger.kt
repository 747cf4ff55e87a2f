/*
 * Scrolls the result pager to the given page and, once that suspending scroll returns, logs an
 * advice screen view.
 */
package app.transit.result

import androidx.compose.foundation.pager.PagerState
import com.altezo.android.viewmodel.TransitResultViewModel

internal class AdviceScreenLogger(
    private val pagerState: PagerState,
    private val page: Int,
    private val viewModel: TransitResultViewModel,
) {
    suspend fun scrollAndLog() {
        pagerState.scrollToPage(page)
        // Each placeholder is filled with its own brace token, so the logged route is the template
        // text itself, such as indexRoute={indexRoute}, and not real argument values.
        val screenRoute = String.format(
            "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
            "{indexRoute}", "{isAdvice}", "{typeSearch}", "{isFromTop}", "{dateSearch}",
        )
        viewModel.logScreenView("transit_function-advice", screenRoute)
    }
}
