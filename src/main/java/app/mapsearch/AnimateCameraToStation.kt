/*
 * Pans the camera over 1000 ms so the target lands above the screen centre: it shifts the target's
 * screen point down, maps it back to a LatLng and keeps the zoom held in zoomState.
 */
package app.mapsearch

import androidx.compose.runtime.MutableFloatState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

suspend fun AnimateCameraToStation(
    cameraState: CameraPositionState,
    targetLatLng: LatLng,
    zoomState: MutableFloatState
) {
    // Without a projection there is nothing to convert through, so the function returns and the
    // camera does not move.
    val projection = cameraState.projection ?: return
    val offsetPoint = projection.toScreenLocation(targetLatLng).apply {
        y += 350 // centre the camera 350px below the target so the target shows above the centre
    }
    val adjustedLatLng = projection.fromScreenLocation(offsetPoint)
    val targetPosition = CameraPosition.fromLatLngZoom(adjustedLatLng, zoomState.floatValue)
    cameraState.animate(CameraUpdateFactory.newCameraPosition(targetPosition), 1000)
}
