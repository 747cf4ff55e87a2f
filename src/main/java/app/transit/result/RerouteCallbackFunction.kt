/*
 * Result callback for the reroute dialogs of one transit result page. Kind 0 receives a selected
 * route index. Index 0 either updates the main result or clears saved data and pops the tab. Any
 * other index switches the route's current option, turns loading on and navigates after a delay.
 * Other kinds receive a reroute request and start either a direct reroute or a reload based on the
 * previous/next train key.
 */
package app.transit.result

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import app.text.ComposeUtils
import app.ui2.AppUiUtils
import com.altezo.android.model.DataReroute
import com.altezo.android.model.route.EKNorikaeModel

class RerouteCallbackFunction(
    private val callbacks: TransitResultActions,
    private val alarmSetState: MutableState<Any?>,
    private val dstIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (dstIndex) {
            // Selected route index from the advice dialog
            0 -> {
                val num = param as Int?
                alarmSetState.value = null
                // The dialog state is cleared before this check, so a null selection only closes
                // the dialog.
                num ?: return

                val viewModel = callbacks.transitViewModel
                val currentRoute = callbacks.routeIndex

                if (num == 0) {
                    if (callbacks.isPrimary) {
                        viewModel.updateCurrentOfRouteForMain(currentRoute, num)
                    } else {
                        viewModel.clearDataSave(false, callbacks.isFirst)
                        ComposeUtils.popIfNotRoot(callbacks.tabController)
                    }
                } else {
                    val eKNorikaeModel = callbacks.norikaeState.value as EKNorikaeModel?
                    val route = eKNorikaeModel?.getRoute(currentRoute)
                    
                    // The reload is skipped when the route already shows the selected option; a
                    // missing model or route always triggers it.
                    if (eKNorikaeModel == null || route == null || route.current != num) {
                        viewModel.updateCurrentOfRoute(currentRoute, num)
                        viewModel.setLoading(true)
                        
                        // Navigation is posted to the main looper 1500 ms later, after loading has
                        // been switched on.
                        Handler(Looper.getMainLooper()).postDelayed(
                            NavigateToRouteRunnable(
                                viewModel,
                                callbacks.tabController,
                                currentRoute,
                                callbacks.tabIndex,
                                callbacks.pinned,
                                callbacks.expanded,
                                callbacks.isPrimary
                            ),
                            1500L
                        )
                    }
                }
            }
            // Confirmed reroute request
            else -> {
                val dataReroute = param as DataReroute?
                if (dataReroute != null) {
                    AppUiUtils.requireStringSelfAlt("reRoute: ${dataReroute.value}")
                    // Type 0 reroutes directly; any other type reloads using the route's
                    // previous/next train key with the request's value and station code.
                    if (dataReroute.type == 0) {
                        callbacks.transitViewModel.reRoute(dataReroute)
                    } else {
                        val data = (callbacks.norikaeState.value as EKNorikaeModel?)!!
                        val previousnextTrainKey = data.getRoute(callbacks.routeIndex).getPreviousnextTrainKey()
                        callbacks.transitViewModel.loadDataRerouteDelay(
                            previousnextTrainKey,
                            dataReroute.value,
                            dataReroute.stationCode
                        )
                    }
                }
                // The dialog state is cleared whether or not a request came in.
                alarmSetState.value = null
            }
        }
    }
}
