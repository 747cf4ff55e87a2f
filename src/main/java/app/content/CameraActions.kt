package app.content

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import kotlin.jvm.internal.Ref

/*
 * The camera moves of the map's zoom and centre buttons (LaunchCameraZoomTracking, LaunchCameraPaddingUpdate,
 * LaunchMarkerCameraFit): each steps from the camera's current zoom, keeps the zoom it sets in [zoom], and animates.
 */

/** Zooms in two steps from where the camera is. */
suspend fun zoomInAction(zoom: Ref.FloatRef, cameraState: CameraPositionState) {
    zoom.element = cameraState.position.zoom + 2f
    cameraState.animate(CameraUpdateFactory.zoomTo(zoom.element))
}

/** Zooms out two steps from where the camera is. */
suspend fun zoomOutAction(zoom: Ref.FloatRef, cameraState: CameraPositionState) {
    zoom.element = cameraState.position.zoom - 2f
    cameraState.animate(CameraUpdateFactory.zoomTo(zoom.element))
}

/** Centres the camera on the marker at the region's zoom. */
suspend fun centerCameraAction(
    zoom: Ref.FloatRef,
    cameraState: CameraPositionState,
    markerState: MarkerState,
    regionZoom: Ref.FloatRef
) {
    zoom.element = regionZoom.element
    cameraState.animate(CameraUpdateFactory.newLatLngZoom(markerState.position, zoom.element))
}
