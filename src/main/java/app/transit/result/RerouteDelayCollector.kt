/*
 * Reacts to each emitted reroute-delay result. A null model is ignored; otherwise
 * clearSearchRerouteDelaySuccess is called and a RerouteNavigationTask carrying the model and the
 * screen's navigation arguments is posted to the main thread.
 */
package app.transit.result

import android.os.Handler
import android.os.Looper
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitResultViewModel
import androidx.navigation.NavController as s_2

class RerouteDelayCollector(
    private val viewModel: TransitResultViewModel,
    private val tabNavController: s_2,
    private val routeState: androidx.compose.foundation.pager.PagerState,
    private val searchIndex: Int,
    private val isFromTop: Boolean,
    private val isFromSelectRoute: Boolean,
    private val isDateSearch: Boolean,
) : suspend (EKNorikaeModel?) -> Unit {
    override suspend fun invoke(model: EKNorikaeModel?) {
        val routeModel = model ?: return
        viewModel.clearSearchRerouteDelaySuccess()
        // The task runs 1500 ms later through a main-looper Handler, outside this coroutine, so
        // collectLatest cancelling the collector does not cancel a task already posted.
        Handler(Looper.getMainLooper()).postDelayed(RerouteNavigationTask(
            tabNavController,
            viewModel,
            routeState,
            routeModel,
            searchIndex,
            isFromTop,
            isFromSelectRoute,
            isDateSearch,
        ), 1500L)
    }
}
