package app.content

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import kotlin.jvm.internal.Ref

suspend fun CenterCameraAction(
    zoomTracker: Ref.FloatRef,
    cameraPositionState: CameraPositionState,
    markerState: MarkerState,
    initialZoom: Ref.FloatRef
) {
    // The tracker is set to initialZoom, the zoom the camera animates to, so the two agree.
    zoomTracker.element = initialZoom.element
    cameraPositionState.animate(CameraUpdateFactory.newLatLngZoom(markerState.position, initialZoom.element))
}
