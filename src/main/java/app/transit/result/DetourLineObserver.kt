/*
 * Reacts to each new map of line values by passing the map's block line code to the view model's
 * detour load, after handing a text with the line name, code, flag and route index to
 * AppUiUtils.requireObjectSelf.
 */
package app.transit.result

import androidx.lifecycle.Observer
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.TransitResultViewModel
import androidx.navigation.NavBackStackEntry

class DetourLineObserver(
    private val commuteFlag: Boolean,
    private val routeIndex: Int,
    private val callbackHolder: NavBackStackEntry?,
    private val viewModel: TransitResultViewModel
) : Observer<HashMap<String, *>> {
    override fun onChanged(value: HashMap<String, *>) {
        val lineName = value["LINE_NAME"] as String?
        val lineCode = value["BLOCK_LINE_CODE"] as String?
        AppUiUtils.requireObjectSelf("Detour line check: $lineName - $lineCode -- $commuteFlag -- $routeIndex")
        // A missing code skips the load.
        lineCode?.let { viewModel.loadDataDetour(it) }
        // The stored detour callback map is read but not used
        callbackHolder?.savedStateHandle?.get<HashMap<*, *>>("DETOUR_CALLBACk")
    }
}
