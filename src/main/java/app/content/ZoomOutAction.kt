/*
 * Zooms the camera out two levels from its current zoom, storing that target in the tracker before
 * animating there.
 */
package app.content

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.internal.Ref

suspend fun ZoomOutAction(
    zoomTracker: Ref.FloatRef,
    cameraPositionState: CameraPositionState
) {
    zoomTracker.element = cameraPositionState.position.zoom - 2.0f
    cameraPositionState.animate(CameraUpdateFactory.zoomTo(zoomTracker.element))
}
