/*
 * A no-argument callback: each call launches a coroutine in the held scope to run
 * centerCameraAction with the zoom ref, camera state, marker state and last region-zoom ref. It
 * returns without waiting, so calls that overlap can run concurrently.
 */
package app.content

import U.*

import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class LaunchMarkerCameraFit(
    private val scope: CoroutineScope,
    private val zoomBgColor: Ref.FloatRef,
    private val cameraState: CameraPositionState,
    private val markerState: MarkerState,
    private val lastState_regionZoom: Ref.FloatRef
) : () -> Unit {
    override fun invoke(): Unit {
        scope.launch {
            centerCameraAction(zoomBgColor, cameraState, markerState, lastState_regionZoom)
        }
    }
}
