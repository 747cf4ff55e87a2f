package map

import com.altezo.android.model.StationDTO
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

/**
 * The spot button of a station's map (app.mydata.StationMapContent, its one caller, kind 4): brings the camera back
 * over the station at the map's current zoom. A station without a coordinate leaves the map.
 */
class StationCameraAction(
    private val kind: Int,
    private val station: StationDTO,
    private val cameraState: CameraPositionState,
) : () -> Unit {
    override fun invoke() {
        val target = station.getLatLng() ?: return
        cameraState.move(CameraUpdateFactory.newLatLngZoom(target, cameraState.position.zoom))
    }
}
