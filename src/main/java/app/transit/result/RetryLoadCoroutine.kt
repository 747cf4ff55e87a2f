package app.transit.result

/**
 * Coroutine body: suspends on the bottom sheet state's c().
 */
internal suspend fun retryLoadCoroutine(viewModel: Q.M1_2) {
    // Suspends until c() returns, so the caller's coroutine resumes only after the bottom sheet
    // state call completes.
    viewModel.c()
}
