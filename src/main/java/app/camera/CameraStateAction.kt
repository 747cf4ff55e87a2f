package app.camera

import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

/**
 * A map's loaded callback (the home place page's map, kind 10; its caller: HomePlaceContent): the camera
 * moves onto the place, at street zoom. A place with no position leaves the camera where it is.
 */
class CameraStateAction(
    private val place: MutableState<StationDTO?>,
    private val cameraPositionState: CameraPositionState,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        place.value?.getLatLng()?.let { cameraPositionState.move(CameraUpdateFactory.newLatLngZoom(it, 16f)) }
    }
}
