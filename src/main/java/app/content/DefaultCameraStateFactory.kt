/*
 * Builds a fresh map camera state on each call, centred on MapConstants.defaultCenter at zoom 17,
 * so no two callers share one state.
 */
package app.content

import app.history.MapConstants
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

class DefaultCameraStateFactory : () -> CameraPositionState {
    override fun invoke(): CameraPositionState = CameraPositionState().apply {
        position = CameraPosition.fromLatLngZoom(
            MapConstants.defaultCenter,
            17f
        )
    }
}
