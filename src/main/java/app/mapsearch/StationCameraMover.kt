/*
 * Suspend function object that centres the map on the station held in the station state. It copies
 * the station's coordinates into the given LatLng state, moves the camera there using the shared
 * zoom state, and switches the focus image to the disabled spot drawable. No state changes when no
 * station is selected or the station has no coordinates.
 */
package app.mapsearch

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui2.ComposeSections
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

class StationCameraMover(
    val stationState: MutableState<EKStationDTO?>,
    val latLngState: MutableState<LatLng?>,
    val cameraPositionState: CameraPositionState,
    val coroutineScope: CoroutineScope,
    val zoomState: MutableFloatState,
    val imageFocusState: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val station = stationState.value
        if (station != null) {
            val latLng = station.latLng
            if (latLng != null) {
                latLngState.value = latLng
                // The move is given the scope this object holds, not the one passed to invoke.
                ComposeSections.moveCameraToLatLng(cameraPositionState, coroutineScope, zoomState, latLngState.value!!)
                imageFocusState.intValue = R.drawable.ic_spot_disable
            }
        }
    }
}
