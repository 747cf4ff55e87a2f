/*
 * Maps the permission status to exactly one outcome: onGranted when granted, otherwise the
 * rationale flag or, failing that, the denied flag set to true.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

class LocationPermissionCheck(
    private val permissionState: PermissionState,
    private val onGranted: () -> Unit,
    private val rationaleState: MutableState<Boolean>,
    private val deniedState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        when {
            permissionState.status.isGranted -> onGranted()
            // Neither flag is ever set to false here.
            permissionState.status.shouldShowRationale -> rationaleState.value = true
            else -> deniedState.value = true
        }
    }
}
