/*
 * Asks the given launcher for the fine location permission.
 */
package app.home.place

import U.*

import android.Manifest
import androidx.activity.result.ActivityResultLauncher as h_2

suspend fun RequestLocationPermission(permissionRequester: h_2<String>) {
    permissionRequester.launch(Manifest.permission.ACCESS_FINE_LOCATION)
}
