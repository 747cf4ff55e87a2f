package app.ui.overlay

import androidx.navigation.NavController
import app.navigation.NavigationUtils
import app.transit.result.TransitResultActions
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of a screen's flow; [kind] says whose: 5 = the sent report (a NavController: once sent, the
 * screen closes), 6 = the result page's cells (its TransitResultActions: the hotels near the route's arrival are
 * loaded once; the homes near its departure are the footer's own load).
 */
class FlowCollectorAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> if (value == true) NavigationUtils.popIfNotRoot(target as NavController)
            else -> {
                val arrival = (value as List<*>).filterIsInstance<EKNorikaeRouteCellLine>().lastOrNull()?.stationTo
                val actions = target as TransitResultActions
                actions.loadNearFacilities(true, arrival)
            }
        }
    }
}
