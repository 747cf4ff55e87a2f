package app.viewmodel

/** A view model's own lifecycle (Hilt's ViewModelLifecycle): closed once, when the view model is cleared. */
class RootViewModelLifecycle {
    var isClosed = false
        private set

    fun close() {
        isClosed = true
    }
}
