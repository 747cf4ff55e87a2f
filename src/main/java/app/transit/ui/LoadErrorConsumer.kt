/*
 * Reports a failed list load in a fixed order: it turns the loading indicator off, publishes "load
 * error" on the view model's completion subject, then hands the throwable to the callback's
 * failure handler. Both mode branches run these same steps.
 */
package app.transit.ui

import api.ListLoadCallback
import io.reactivex.functions.Consumer

internal class LoadErrorConsumer(
    private val listLoadCallback: api.ListLoadCallback<*>,
    private val baseViewModel: BaseViewModel,
    private val mode: Int,
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        when (mode) {
            0 -> {
                // Loading is cleared first, so onFailure always runs with the indicator already
                // off.
                listLoadCallback.onLoading(false)
                baseViewModel.loadCompletionSubject.onNext("load error")
                listLoadCallback.onFailure(throwable)
            }
            else -> {
                listLoadCallback.onLoading(false)
                baseViewModel.loadCompletionSubject.onNext("load error")
                listLoadCallback.onFailure(throwable)
            }
        }
    }
}
