/*
 * A no-argument callback: each call launches a coroutine in the held scope to run zoomInAction on
 * the stored zoom ref and camera state, without waiting for it.
 */
package app.content

import U.*

import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class LaunchCameraZoomTracking(
    private val scope: CoroutineScope,
    private val zoomBgColor: Ref.FloatRef,
    private val cameraState: CameraPositionState,
) : () -> Unit {
    override fun invoke(): Unit {
        scope.launch {
            zoomInAction(zoomBgColor, cameraState)
        }
    }
}
