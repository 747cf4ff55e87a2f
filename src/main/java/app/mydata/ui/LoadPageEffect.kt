package app.mydata.ui

import U.*

import kotlinx.coroutines.CoroutineScope

/**
 * Effect that moves the pager to pageIndex when launched.
 */
class LoadPageEffect(val pagerState: H.e_2, val pageIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        H.H_2.b(pagerState, pageIndex)
    }
}
