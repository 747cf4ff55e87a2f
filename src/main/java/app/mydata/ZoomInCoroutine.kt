/*
 * Animates the map camera two zoom levels in, recording the target zoom in the shared state.
 */
package app.mydata

import androidx.compose.runtime.MutableFloatState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

class ZoomInCoroutine(
    private val cameraState: CameraPositionState,
    private val zoomState: MutableFloatState
) {
    suspend fun run() {
        // Reads the live camera zoom first: 12 becomes target 14.
        zoomState.floatValue = cameraState.position.zoom
        zoomState.floatValue += 2f
        cameraState.animate(CameraUpdateFactory.zoomTo(zoomState.floatValue))
    }
}
