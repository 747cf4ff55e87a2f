/*
 * Callback for location results. For a non-null fix it stores the fix as both the user's position
 * and the focus point, moves the map camera there, marks the focus image as enabled, and asks the
 * view model for stations within radius of that point. A null location changes no state.
 */
package app.mapsearch

import U.*

import android.location.Location
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui2.ComposeSections
import com.altezo.android.R
import com.altezo.android.viewmodel.MapSearchStationViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

class LocationUpdateHandler(
    val viewModel: MapSearchStationViewModel,
    val radius: Int,
    val myLocationState: MutableState<LatLng?>,
    val focusLocationState: MutableState<LatLng?>,
    val cameraPositionState: CameraPositionState,
    val coroutineScope: CoroutineScope,
    val zoomState: MutableFloatState,
    val imageFocusState: MutableIntState
) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        if (location != null) {
            myLocationState.value = LatLng(location.latitude, location.longitude)
            // Both states now hold the same LatLng, so the !! reads below see the value that was
            // just assigned.
            focusLocationState.value = myLocationState.value
            ComposeSections.moveCameraToLatLng(cameraPositionState, coroutineScope, zoomState, focusLocationState.value!!)
            imageFocusState.intValue = R.drawable.ic_spot_enable
            viewModel.getNearStation(myLocationState.value!!, radius)
        }
    }
}
