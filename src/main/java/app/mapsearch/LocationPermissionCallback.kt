/*
 * Receives the outcome of a location permission request and records it in shared Compose state.
 * When permission is granted, it asks the fused location client for the last known location. It
 * then registers a handler that captures the view model, radius, camera, coroutine scope and map
 * state holders. Updates to those holders therefore come from the handler, not from this callback.
 */
package app.mapsearch

import U.*

import app.ui2.AppUiUtils
import app.dispatch.TaggedCallback
import com.altezo.android.viewmodel.MapSearchStationViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.maps.model.LatLng
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

class LocationPermissionCallback(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val locationPermissionGranted: MutableState<Boolean>,
    private val viewModel: MapSearchStationViewModel,
    private val radius: Int,
    private val myLocation: MutableState<LatLng?>,
    private val focusLocation: MutableState<LatLng?>,
    private val cameraPositionState: CameraPositionState,
    private val coroutineScope: CoroutineScope,
    private val zoom: MutableFloatState,
    private val imageFocusMyLocation: MutableIntState
) :
    Function1<Boolean, Unit> {
    override fun invoke(p: Boolean) {
        val boolean = p
        AppUiUtils.requireStringSelfAlt("hasLocationPermission: $boolean")
        // The flag is written before the branch, so a denial also resets it to false.
        this.locationPermissionGranted.value = p
        if (boolean) {
            // Only the last location the client already knows is read, without starting fresh
            // location updates.
            val task = this.fusedLocationClient.lastLocation
            // A new handler is built on each grant and shares the same state holders, so later
            // results overwrite earlier ones.
            val handler = LocationUpdateHandler(
                this.viewModel,
                this.radius,
                this.myLocation,
                this.focusLocation,
                this.cameraPositionState,
                this.coroutineScope,
                this.zoom,
                this.imageFocusMyLocation
            )
            // The handler runs only when the task succeeds.
            task.addOnSuccessListener(TaggedCallback(handler, 13))
        }
    }
}
