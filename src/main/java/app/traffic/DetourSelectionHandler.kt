/*
 * Hands a chosen block line to whichever screen needs it. It packs the block line and the
 * converted line name into a map, then either returns the map to the previous back-stack entry or
 * gives it to the shared view model, and finally clears the block line.
 */
package app.traffic

import U.*

import androidx.compose.runtime.State
import app.text.ComposeUtils
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import androidx.navigation.NavController

class DetourSelectionHandler(
    val blockLineState: State<String?>,
    val viewModel: TrafficViewModel,
    val isDetour: Boolean,
    val navController: NavController,
    val sharedViewModel: SharedViewModel?,
) {
    fun handle() {
        // While no block line is set, nothing happens, not even the reset.
        val blockLine = blockLineState.value ?: return
        val result = hashMapOf(
            "LINE_NAME" to (viewModel.getConvertedLineName() ?: ""),
            "BLOCK_LINE_CODE" to blockLine
        )

        if (isDetour) {
            // The map is written to the caller's saved state before this screen is popped, so the
            // caller can read it under this key when it resumes.
            navController.previousBackStackEntry?.savedStateHandle?.set("DETOUR_CALLBACk", result)
            ComposeUtils.popIfNotRoot(navController)
        } else {
            sharedViewModel?.setDetourLine(result)
            sharedViewModel?.setBottomTabRoute("TrainsitNavTab")
        }
        viewModel.resetBlockLine()
    }
}
