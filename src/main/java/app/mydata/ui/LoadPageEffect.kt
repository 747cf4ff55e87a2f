/*
 * Suspending effect that animates pagerState to pageIndex and returns once animateScrollToPage
 * completes.
 */
package app.mydata.ui

import U.*

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

class LoadPageEffect(val pagerState: PagerState, val pageIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pageIndex)
    }
}
