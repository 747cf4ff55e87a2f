/*
 * Handles each emitted boolean: on true it calls clearShowErrorAddBookmark and then sets
 * errorState to true, while false leaves both untouched.
 */
package app.transit.result

import com.altezo.android.viewmodel.TransitResultViewModel

class ErrorBookmarkCollector(
    private val viewModel: TransitResultViewModel,
    private val errorState: androidx.compose.runtime.MutableState<Any?>,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(show: Boolean) {
        if (show) {
            viewModel.clearShowErrorAddBookmark()
            errorState.value = true
        }
    }
}
