/*
 * Suspend function object that asks the given launcher to request the fine location permission
 * each time it is invoked.
 */
package app.mapsearch

import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope

class LocationPermissionRequest(val permissionLauncher: ActivityResultLauncher<String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
    }
}
