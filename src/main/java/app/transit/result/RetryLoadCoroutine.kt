package app.transit.result

/**
 * Coroutine body: suspends on the bottom sheet state's c().
 */
internal suspend fun retryLoadCoroutine(viewModel: androidx.compose.material.ModalBottomSheetState) {
    // Suspends until c() returns, so the caller's coroutine resumes only after the bottom sheet
    // state call completes.
    viewModel.hide()
}
