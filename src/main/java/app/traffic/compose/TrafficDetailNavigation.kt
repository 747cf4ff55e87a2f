/*
 * Opens the traffic detail screen for the selected line after two short waits. It builds the route
 * from the line id and name held in the selected value, and then resets the shared view model's
 * value.
 */
package app.traffic.compose

import U.*

import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.SharedViewModel
import java.util.HashMap
import kotlinx.coroutines.delay
import androidx.navigation.NavController
import android.net.Uri
import androidx.compose.runtime.MutableState

class TrafficDetailNavigation(val selectedLine: MutableState<*>, val sharedViewModel: SharedViewModel, val navigator: NavController) {
    suspend operator fun invoke() {
        if (selectedLine.value == null) return
        delay(300L)
        AppUiUtils.requireObjectSelf("OpenTraffic-Detail " + selectedLine.value)
        delay(100L)
        // The selected value must still be non-null and must be a HashMap when it is read here,
        // after the waits. A missing or null key gives an empty string.
        val lineId = ((selectedLine.value!! as HashMap<*, *>)["lineId"] as String?).orEmpty()
        val lineName = ((selectedLine.value!! as HashMap<*, *>)["lineName"] as String?).orEmpty()
        // Uri.encode stops a space or '&' in a name from splitting the query. For example, id L1
        // and name A&B give lineCode=L1&lineName=A%26B&detourable=true&isFromTransitDetail=false.
        val arg0bj = arrayOf<Any>(Uri.encode(lineId), Uri.encode(lineName), true, false)
        val route = String.format(
            "TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s", *arg0bj
        )
        navigator.navigate(route)
        sharedViewModel.resetValueAfterUsed()
    }
}
