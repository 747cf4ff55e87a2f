/*
 * Uses a shared Compose state flag to guard a single launch of the permission request.
 */
package app.beltatix

import U.*

import android.Manifest
import androidx.compose.runtime.MutableState
import androidx.activity.result.ActivityResultLauncher as PermissionLauncher

/**
 * 位置情報パーミッションの取り扱いクラス [LocationPermissionRequest]。
 *
 * まだ要求していなければ `android.permission.ACCESS_FINE_LOCATION` パーミッションを要求し、
 * [permissionGranted] を true に設定します。
 */
class LocationPermissionRequest(
    val permissionGranted: MutableState<Boolean>,
    val permissionLauncher: PermissionLauncher<String>
) {
    fun request() {
        if (!permissionGranted.value) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            // Set as soon as the launch is issued, without waiting for the launcher's result, so a
            // second call stops at the check above.
            permissionGranted.value = true
        }
    }
}
