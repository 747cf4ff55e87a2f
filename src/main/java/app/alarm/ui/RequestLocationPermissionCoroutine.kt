package app.alarm.ui

import U.*

private suspend fun RequestLocationPermissionCoroutine(
    permissionRequester: app.permission.PermissionLauncher,
) {
    // Requests fine location only.
    permissionRequester.launch("android.permission.ACCESS_FINE_LOCATION")
}
