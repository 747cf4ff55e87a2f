/*
 * Fits the map camera to a walking route by building bounds from both stations plus every route
 * point, animating the camera onto them, then storing the resulting zoom in two shared float refs.
 * It does nothing while the route list is empty, which leaves that case to
 * fitStationMarkersCamera.
 */
package app.content

import app.ui2.AppUiUtils.logError
import app.ui2.AppUiUtils.requireObjectSelf
import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.LocationDTO
import com.altezo.android.model.StationInLine
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// Camera update
suspend fun fitRouteBoundsCamera(
    locations: MutableState<Collection<LocationDTO>>,
    fromStation: StationInLine,
    toStation: StationInLine,
    paddingFactor: Float,
    cameraState: CameraPositionState,
    zoomBgColor: Ref.FloatRef,
    lastState_regionZoom: Ref.FloatRef,
) {
    if ( locations.value.isNotEmpty() ) {
        val startPosition = WalkingRouteScreen.stationLatLng(fromStation)
        val endPosition = WalkingRouteScreen.stationLatLng(toStation)
        // Both station coordinates are needed because the bounds always include them; if either is
        // missing, the call ends without moving the camera.
        if (startPosition == null || endPosition == null) {
            return
        }
        try {
            val boundsBuilder = LatLngBounds.builder()
            boundsBuilder.include(startPosition)
            boundsBuilder.include(endPosition)
            locations.value.forEach {
                boundsBuilder.include(it.toLatLng())
            }
            val bounds = boundsBuilder.build()
            // Padding scales with the factor and is truncated to whole pixels, e.g. factor 2.5
            // gives 50 px.
            val padding = (20 * paddingFactor).toInt()
            delay(100)
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            cameraState.animate(cameraUpdate, 100)
            delay(100)
            // Both refs get the zoom as read after the animation and a further 100 ms pause.
            zoomBgColor.element = cameraState.position.zoom
            lastState_regionZoom.element = cameraState.position.zoom
            requireObjectSelf("Camera updated with padding: $padding, Zoom: ${cameraState.position.zoom}")
        } catch (e: Exception) {
            logError("Failed to adjust camera bounds: ${e.message}")
        }
    }
}
