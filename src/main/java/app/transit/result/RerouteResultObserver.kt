/*
 * Observer that, given a Bundle, asks the view model for a timetable reroute for the route on the
 * pager's current page.
 */
package app.transit.result

import android.os.Bundle

import androidx.lifecycle.G_2
import androidx.lifecycle.d

import com.altezo.android.viewmodel.TransitResultViewModel

import com.altezo.android.model.route.EKNorikaeModel

import androidx.navigation.NavBackStackEntry

import androidx.compose.foundation.pager.PagerState

import androidx.compose.runtime.State

class RerouteResultObserver(
    @JvmField val pagerState: PagerState,
    @JvmField val transitViewModel: TransitResultViewModel,
    @JvmField val backStackEntry: NavBackStackEntry?,
    @JvmField val eKNorikaeState: State<EKNorikaeModel?>,
) : G_2<Any?> {

    override fun a(data: Any?) {
        // The data must be a Bundle; anything else makes the cast throw.
        val bundle = data as Bundle
        val string = bundle.getString("SI")
        val string1 = bundle.getString("TIME_DEPARTURE_REROUTE")
        val value = eKNorikaeState.value
        val route = value?.getRoute(pagerState.currentPage)
        val previousnextTrainKey = route?.previousnextTrainKey
        // All three inputs must be non-null and non-empty; for example an empty "SI" value or a
        // route with no previousnextTrainKey means nothing is loaded.
        if (string != null && string.isNotEmpty() && previousnextTrainKey != null && previousnextTrainKey.isNotEmpty()
            && string1 != null && string1.isNotEmpty()) {
            // Note the argument order: the departure time comes first, then the train key, then
            // the "SI" value.
            transitViewModel.loadDataRerouteFromTimetable(string1, previousnextTrainKey, string)
        }
        val c = backStackEntry
        if (c != null) {
            val w = c.savedStateHandle
            if (w != null) {
                val bundle1 = w.d("re_route_data") as Bundle?
            }
        }
    }
}
