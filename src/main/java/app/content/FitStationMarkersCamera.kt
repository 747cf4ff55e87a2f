/*
 * Covers the case where no route points exist yet. It places the from and to markers on their
 * stations, animates the camera to frame just those two points, and stores the resulting zoom in
 * both float refs. It then asks the view model for a walking route between the stations. It is the
 * counterpart of fitRouteBoundsCamera, which acts only when route points are present.
 */
package app.content

import app.ui2.AppUiUtils.logError
import app.ui2.AppUiUtils.requireObjectSelf
import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.LocationDTO
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.MapViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun fitStationMarkersCamera(
    fromStation: StationInLine,
    toStation: StationInLine,
    locations: MutableState<Collection<LocationDTO>>,
    fromMarkerState: MarkerState,
    toMarkerState: MarkerState,
    paddingFactor: Float,
    cameraState: CameraPositionState,
    zoomBgColor: Ref.FloatRef,
    lastState_regionZoom: Ref.FloatRef,
    viewModel: MapViewModel
) {
    val startPosition = WalkingRouteScreen.stationLatLng(fromStation)
    val endPosition = WalkingRouteScreen.stationLatLng(toStation)
    // Runs only when both station coordinates are known and the route list is empty, so once route
    // points arrive this function leaves the camera and markers alone.
    if ( startPosition != null && endPosition != null && locations.value.isEmpty() ) {
        fromMarkerState.position = startPosition
        toMarkerState.position = endPosition
        try {
            val boundsBuilder = LatLngBounds.builder()
            boundsBuilder.include(startPosition)
            boundsBuilder.include(endPosition)
            val bounds = boundsBuilder.build()
            // Padding is 80 times the factor, truncated, which is four times the route fit's
            // padding; e.g. factor 1.5 gives 120 px.
            val padding = (80 * paddingFactor).toInt()
            delay(100)
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            cameraState.animate(cameraUpdate, 100)
            delay(100)
            // The zoom is stored only on success; the fallback branch leaves both refs unchanged.
            zoomBgColor.element = cameraState.position.zoom
            lastState_regionZoom.element = cameraState.position.zoom
            requireObjectSelf("Camera updated with padding: $padding, Zoom: ${cameraState.position.zoom}")
            // The walk route is requested once the fit ends; on failure the camera falls
            // back to zoom 18 on the start station, and the route is still requested.
        } catch (e: Exception) {
            logError("Failed to adjust camera bounds: ${e.message}")
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(startPosition, 18f)
            cameraState.animate(cameraUpdate)
        } finally {
            viewModel.searchWalkRoute(startPosition, endPosition)
        }
    }
}
