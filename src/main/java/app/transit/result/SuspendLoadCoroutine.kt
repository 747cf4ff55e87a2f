package app.transit.result

/**
 * Coroutine body: suspends on PagerState.animateScrollToPage for the given state and index.
 */
internal suspend fun suspendLoadCoroutine(repository: androidx.compose.foundation.pager.PagerState, index: Int) {
    // Suspends for as long as animateScrollToPage does with this repository and index.
    repository.animateScrollToPage(index)
}
