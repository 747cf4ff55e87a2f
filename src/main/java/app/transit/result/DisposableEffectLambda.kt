/*
 * Disposable-effect body that builds a reroute observer and a detour observer and, when the tab
 * controller has a current back stack entry with a saved state handle, registers them against that
 * entry under the keys "re_route_data" and "DETOUR_CALLBACk". It returns a CallbackDisposer
 * holding both observers and the entry.
 */
package app.transit.result

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitResultViewModel

import androidx.navigation.NavController
import androidx.lifecycle.c
import androidx.lifecycle.d

import androidx.compose.foundation.pager.PagerState

import app.timetable.CallbackDisposer

class DisposableEffectLambda(
    @JvmField val tabNavController: NavController,
    @JvmField val pagerState: PagerState,
    @JvmField val transitViewModel: TransitResultViewModel,
    @JvmField val eKNorikaeState: State<EKNorikaeModel?>,
    @JvmField val isDetour: Boolean,
    @JvmField val detourFlags: Int,
) : (DisposableEffectScope) -> CallbackDisposer {

    override fun invoke(scope: DisposableEffectScope): CallbackDisposer {
        val a = tabNavController
        val b = pagerState
        val d = eKNorikaeState
        val l1 = a.currentBackStackEntry
        val c = transitViewModel
        val e0 = RerouteResultObserver(b, c, l1, d)
        // With no current entry, both observers are still built and handed to the disposer, but
        // neither is registered.
        if (l1 != null) {
            val w = l1.savedStateHandle
            if (w != null) {
                val e = w.c<Any?>("re_route_data")
                // The entry is read again here with !!, which throws if it has become null since
                // l1 was taken.
                val l2 = a.currentBackStackEntry!!
                e.d(l2, e0)
            }
        }
        val f0 = DetourLineObserver(isDetour, detourFlags, l1, c)
        if (l1 != null) {
            val w = l1.savedStateHandle
            if (w != null) {
                val e = w.c<HashMap<String, *>>("DETOUR_CALLBACk")
                val l2 = a.currentBackStackEntry!!
                e.d(l2, f0)
            }
        }
        return CallbackDisposer(e0, 4, f0, l1)
    }
}
