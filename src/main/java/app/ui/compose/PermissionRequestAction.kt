/*
 * Runs as a click action that sets the dialog state to false and then asks the launcher to request
 * a single permission chosen by kind. Both branches clear the state before launching, so the
 * dialog state is already false when the request starts.
 */
package app.ui.compose

import U.*

import androidx.activity.result.ActivityResultLauncher as PermissionLauncher
import android.Manifest
import androidx.compose.runtime.MutableState

/**
 * Hides the intro dialog and launches the permission request:
 * 0 -> POST_NOTIFICATIONS; else -> ACCESS_FINE_LOCATION.
 */
class PermissionRequestAction(
    val launcher: PermissionLauncher<String>,
    val dialogState: MutableState<Boolean>,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Every kind other than 0 requests fine location.
        when (kind) {
            0 -> {
                dialogState.value = false
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            else -> {
                dialogState.value = false
                launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }
}
