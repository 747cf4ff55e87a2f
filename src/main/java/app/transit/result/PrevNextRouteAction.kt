/*
 * Handles a previous/next route request identified by rKey. When queryText holds text, the key is
 * forwarded to routeCallback.loadPrevNext. Otherwise the data_prev_next_empty_error message is put
 * on the view model. Both caseIndex branches behave the same.
 */
package app.transit.result

import android.content.Context

import com.altezo.android.R
import app.transit.result.TransitResultActions as RouteCallback
import com.altezo.android.viewmodel.TransitResultPageViewModel

class PrevNextRouteAction(
    val queryText: String?,
    val viewModel: TransitResultPageViewModel,
    val context: Context,
    val routeCallback: RouteCallback,
    val caseIndex: Int
) : (String) -> Unit {
    override fun invoke(rKey: String) {
        when (caseIndex) {
            0 -> {
                // A null or empty queryText counts as no query, so in that case the callback is
                // never reached and only the error is set.
                if (queryText != null && queryText.isNotEmpty()) {
                    routeCallback.loadPrevNext(rKey)
                } else {
                    viewModel.setErrorValue(context.getString(R.string.data_prev_next_empty_error))
                }
            }

            else -> {
                if (queryText != null && queryText.isNotEmpty()) {
                    routeCallback.loadPrevNext(rKey)
                } else {
                    viewModel.setErrorValue(context.getString(R.string.data_prev_next_empty_error))
                }
            }
        }
    }
}
