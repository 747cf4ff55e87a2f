/*
 * Copies a detour line from a navigation result map into the transit view model, then clears the
 * shared view model's detour line.
 */
package app.home.screen

import U.*

import log.Logger
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import androidx.compose.runtime.State

suspend fun updateDetourLine(
    navigationResult: State<Map<String, String>?>,
    transitActionViewModel: TransitViewModel,
    transitViewModel: SharedViewModel
) {
    // A null or empty map does nothing; a missing key passes null on.
    navigationResult.value?.takeIf { it.isNotEmpty() }?.let {
        it["LINE_NAME"] to it["BLOCK_LINE_CODE"]
    }?.let { (lineName, lineCode) ->
        Logger.log("Detour: $lineName - $lineCode")
        transitActionViewModel.setDetourLine(lineCode, lineName)
        transitViewModel.clearDetourLine()
    }
}
