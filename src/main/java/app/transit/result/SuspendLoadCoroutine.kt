package app.transit.result

/**
 * Coroutine body: suspends on H.H_2.b for the given state and index.
 */
internal suspend fun suspendLoadCoroutine(repository: H.e_2, index: Int) {
    // Suspends for as long as H.H_2.b does with this repository and index.
    H.H_2.b(repository, index)
}
