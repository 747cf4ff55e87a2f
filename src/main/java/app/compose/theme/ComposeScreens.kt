package app.compose.theme

/**
 * Shared screen and error helpers that many files call under this name (part G adds its screens
 * here). reportUndeliverableError hands an error that no observer could take to RxJava's global
 * error handler, which logs it or passes it to the thread's uncaught-exception handler.
 */
object ComposeScreens {
    @JvmStatic
    fun reportUndeliverableError(error: Throwable) {
        io.reactivex.plugins.RxJavaPlugins.onError(error)
    }
}
