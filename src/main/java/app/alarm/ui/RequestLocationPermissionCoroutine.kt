/*
 * Asks for fine location permission by launching the given launcher with that permission name.
 */
package app.alarm.ui

import U.*

private suspend fun RequestLocationPermissionCoroutine(
    permissionRequester: androidx.activity.result.ActivityResultLauncher<String>,
) {
    permissionRequester.launch("android.permission.ACCESS_FINE_LOCATION")
}
