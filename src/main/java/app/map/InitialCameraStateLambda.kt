/*
 * Creates a new CameraPositionState centred on the given coordinates, using the zoom held in
 * zoomState when invoke runs. Later changes to zoomState do not affect that state.
 */
package app.map

import androidx.compose.runtime.MutableFloatState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class InitialCameraStateLambda(val latitude: Double, val longitude: Double, val zoomState: MutableFloatState) : Function0<CameraPositionState> {
    override fun invoke() = CameraPositionState().apply {
        position = CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), zoomState.floatValue)
    }
}
