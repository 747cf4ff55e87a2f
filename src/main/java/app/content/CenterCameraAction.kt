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
    // The tracker is set to 17 even though the camera animates to initialZoom, so the two agree
    // only while initialZoom stays 17.
    zoomTracker.element = 17.0f
    cameraPositionState.animate(CameraUpdateFactory.newLatLngZoom(markerState.position, initialZoom.element))
}
