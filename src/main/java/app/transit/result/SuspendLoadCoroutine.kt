package app.transit.result

/**
 * Coroutine body: suspends on H.H_2.b for the given state and index.
 */
internal suspend fun suspendLoadCoroutine(repository: androidx.compose.foundation.pager.PagerState, index: Int) {
    // Suspends for as long as H.H_2.b does with this repository and index.
    repository.animateScrollToPage(index)
}
