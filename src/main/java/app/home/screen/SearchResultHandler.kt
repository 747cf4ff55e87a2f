/*
 * A non-null route model clears earlier route and highway-bus success state and turns loading on.
 * After 1.5 seconds it calls handleOnCallApiRouteSuccess on the main thread. A null model is only
 * passed to requireStringSelfAlt.
 */
package app.home.screen

import U.*
import log.requireStringSelfAlt

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitViewModel
import androidx.navigation.NavHostController

class SearchResultHandler(
    private val viewModel: TransitViewModel,
    private val routeSearch: NavHostController,
    private val resultFlag: MutableState<Long?>,
) {
    fun handle(norikaeModel: EKNorikaeModel?) {
        "data: $norikaeModel".requireStringSelfAlt()

        if (norikaeModel != null) {
            viewModel.clearSearchRouteSuccess()
            viewModel.clearHighwaybusSuccess()
            viewModel.setLoading(true)
            // Posting to the main looper runs the callback on the UI thread whatever thread handle
            // was called from. Loading is not turned off here.
            Handler(Looper.getMainLooper()).postDelayed(
                { handleOnCallApiRouteSuccess(viewModel, routeSearch, resultFlag) },
                1500L
            )
        }
    }
}
